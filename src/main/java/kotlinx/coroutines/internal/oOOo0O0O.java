package kotlinx.coroutines.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class oOOo0O0O {
    public static final boolean Oooo0OO(@NotNull String propertyName, boolean defaultValue) {
        return OooO0O0.o00000oO(propertyName, defaultValue);
    }

    public static final long o00000oO(@NotNull String propertyName, long defaultValue, long minValue, long maxValue) {
        return OooO0O0.o0O0O0oO(propertyName, defaultValue, minValue, maxValue);
    }

    public static final int o0O0O0oO(@NotNull String propertyName, int defaultValue, int minValue, int maxValue) {
        return OooO0O0.oO00o(propertyName, defaultValue, minValue, maxValue);
    }

    @Nullable
    public static final String oO0000oO(@NotNull String propertyName) {
        return o0OOO0OO.o0O0O0oO(propertyName);
    }

    public static final int oO00o() {
        return o0OOO0OO.oO00o();
    }

    public static int oOOOO(String propertyName, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        return OooO0O0.oO0000oO(propertyName, defaultValue, minValue, maxValue, mask, marker);
    }

    public static long ooO0o0O(String propertyName, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        return OooO0O0.Oooo0OO(propertyName, defaultValue, minValue, maxValue, mask, marker);
    }
}
