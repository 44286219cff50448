package kotlinx.coroutines.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * System properties as strings, and the number of processors, handed on to {@link SystemPropsKt}.
 */
public final class o0OOO0OO {

    @Nullable
    public static final String o0O0O0oO(@NotNull String propertyName) {
        return SystemPropsKt.systemProp(propertyName);
    }

    public static final int oO00o() {
        return SystemPropsKt.getAVAILABLE_PROCESSORS();
    }
}
