/*
 * Static entry points that forward every read of a JVM system property to SystemPropsKt: as a
 * boolean, a bounded int or long, a nullable string, or the processor count. The
 * systemProp$default overloads take a bit mask of omitted arguments, fill in the omitted bounds,
 * then forward to the four-argument form. Per the tests, an absent property yields the default,
 * and a value out of range or not a number throws IllegalStateException.
 */
package kotlinx.coroutines.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SystemProps {
    public static final boolean systemProp(@NotNull String propertyName, boolean defaultValue) {
        return SystemPropsKt.systemProp(propertyName, defaultValue);
    }

    public static final long systemProp(@NotNull String propertyName, long defaultValue, long minValue, long maxValue) {
        return SystemPropsKt.systemProp(propertyName, defaultValue, minValue, maxValue);
    }

    public static final int systemProp(@NotNull String propertyName, int defaultValue, int minValue, int maxValue) {
        return SystemPropsKt.systemProp(propertyName, defaultValue, minValue, maxValue);
    }

    @Nullable
    public static final String systemProp(@NotNull String propertyName) {
        return SystemPropsKt.systemProp(propertyName);
    }

    public static final int getAVAILABLE_PROCESSORS() {
        return SystemPropsKt.getAVAILABLE_PROCESSORS();
    }

    /** The int form with defaults: bit 4 of mask leaves minValue at 1, bit 8 leaves maxValue at its largest. */
    public static int systemProp$default(String propertyName, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        // Bits 1 and 2 are ignored here, so the name and the default always pass as given; mask 12
        // sets both bounds, giving the range 1 to Integer.MAX_VALUE.
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        return systemProp(propertyName, defaultValue, minValue, maxValue);
    }

    /** The long form with defaults: bit 4 of mask leaves minValue at 1, bit 8 leaves maxValue at its largest. */
    public static long systemProp$default(String propertyName, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Long.MAX_VALUE;
        }
        return systemProp(propertyName, defaultValue, minValue, maxValue);
    }
}
