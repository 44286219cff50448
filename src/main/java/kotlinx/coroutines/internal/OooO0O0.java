package kotlinx.coroutines.internal;

import org.jetbrains.annotations.NotNull;

/**
 * Typed system properties, handed on to {@link SystemPropsKt}.
 */
public final class OooO0O0 {

    public static final boolean o00000oO(@NotNull String propertyName, boolean defaultValue) {
        return SystemPropsKt.systemProp(propertyName, defaultValue);
    }

    public static final long o0O0O0oO(@NotNull String propertyName, long defaultValue, long minValue, long maxValue) {
        return SystemPropsKt.systemProp(propertyName, defaultValue, minValue, maxValue);
    }

    public static final int oO00o(@NotNull String propertyName, int defaultValue, int minValue, int maxValue) {
        return SystemPropsKt.systemProp(propertyName, defaultValue, minValue, maxValue);
    }

    /** The int form with defaults: bit 4 of mask leaves minValue at 1, bit 8 leaves maxValue at its largest. */
    public static int oO0000oO(String propertyName, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        return oO00o(propertyName, defaultValue, minValue, maxValue);
    }

    /** The long form with defaults: bit 4 of mask leaves minValue at 1, bit 8 leaves maxValue at its largest. */
    public static long Oooo0OO(String propertyName, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Long.MAX_VALUE;
        }
        return o0O0O0oO(propertyName, defaultValue, minValue, maxValue);
    }
}
