/*
 * Checks SystemProps against a real system property. An absent property gives the default or null,
 * and a set one is parsed. A value out of range or not a number throws IllegalStateException, and
 * the mask bits of systemProp$default widen the bounds.
 */
package kotlinx.coroutines.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class SystemPropsTest {

    private static final String NAME = "systemPropsTest.value";

    @After
    public void clearProperty() {
        // Clears the property after each test, so the next one starts with it absent.
        System.clearProperty(NAME);
    }

    @Test
    public void setPropertyIsReadAndAbsentOneGivesTheDefault() {
        assertEquals(5, SystemProps.systemProp(NAME, 5, 1, 10));
        assertEquals(false, SystemProps.systemProp(NAME, false));
        assertNull(SystemProps.systemProp(NAME));

        System.setProperty(NAME, "7");
        // "7" lies inside 1 to 10, so the int and long forms both return it instead of the default
        // 5.
        assertEquals(7, SystemProps.systemProp(NAME, 5, 1, 10));
        assertEquals(7L, SystemProps.systemProp(NAME, 5L, 1L, 10L));
        assertEquals("7", SystemProps.systemProp(NAME));
        System.setProperty(NAME, "true");
        assertEquals(true, SystemProps.systemProp(NAME, false));
        assertTrue(SystemProps.getAVAILABLE_PROCESSORS() >= 1);
    }

    @Test
    public void valueOutOfRangeOrNotANumberThrows() {
        // 11 exceeds the maxValue of 10 for both the int and the long form.
        System.setProperty(NAME, "11");
        assertThrows(IllegalStateException.class, () -> SystemProps.systemProp(NAME, 5, 1, 10));
        assertThrows(IllegalStateException.class, () -> SystemProps.systemProp(NAME, 5L, 1L, 10L));
        System.setProperty(NAME, "seven");
        assertThrows(IllegalStateException.class, () -> SystemProps.systemProp(NAME, 5, 1, 10));
    }

    @Test
    public void maskLeavesTheBoundsAtTheirDefaults() {
        System.setProperty(NAME, "0");
        // bit 4: minValue is 1, so 0 is out of range
        assertThrows(IllegalStateException.class, () -> SystemProps.systemProp$default(NAME, 5, 0, 10, 4, null));
        // Mask 0 keeps minValue at 0, so the same "0" is accepted.
        assertEquals(0, SystemProps.systemProp$default(NAME, 5, 0, 10, 0, null));
        System.setProperty(NAME, String.valueOf(Long.MAX_VALUE));
        // bit 8: maxValue is the largest long
        assertEquals(Long.MAX_VALUE, SystemProps.systemProp$default(NAME, 5L, 1L, 10L, 8, null));
        System.setProperty(NAME, String.valueOf(Integer.MAX_VALUE));
        assertEquals(Integer.MAX_VALUE, SystemProps.systemProp$default(NAME, 5, 1, 10, 8, null));
    }
}
