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
        System.clearProperty(NAME);
    }

    @Test
    public void setPropertyIsReadAndAbsentOneGivesTheDefault() {
        assertEquals(5, oOOo0O0O.o0O0O0oO(NAME, 5, 1, 10));
        assertEquals(false, oOOo0O0O.Oooo0OO(NAME, false));
        assertNull(oOOo0O0O.oO0000oO(NAME));

        System.setProperty(NAME, "7");
        assertEquals(7, oOOo0O0O.o0O0O0oO(NAME, 5, 1, 10));
        assertEquals(7L, oOOo0O0O.o00000oO(NAME, 5L, 1L, 10L));
        assertEquals("7", oOOo0O0O.oO0000oO(NAME));
        System.setProperty(NAME, "true");
        assertEquals(true, oOOo0O0O.Oooo0OO(NAME, false));
        assertTrue(oOOo0O0O.oO00o() >= 1);
    }

    @Test
    public void valueOutOfRangeOrNotANumberThrows() {
        System.setProperty(NAME, "11");
        assertThrows(IllegalStateException.class, () -> oOOo0O0O.o0O0O0oO(NAME, 5, 1, 10));
        assertThrows(IllegalStateException.class, () -> oOOo0O0O.o00000oO(NAME, 5L, 1L, 10L));
        System.setProperty(NAME, "seven");
        assertThrows(IllegalStateException.class, () -> oOOo0O0O.o0O0O0oO(NAME, 5, 1, 10));
    }

    @Test
    public void maskLeavesTheBoundsAtTheirDefaults() {
        System.setProperty(NAME, "0");
        // bit 4: minValue is 1, so 0 is out of range
        assertThrows(IllegalStateException.class, () -> oOOo0O0O.oOOOO(NAME, 5, 0, 10, 4, null));
        assertEquals(0, oOOo0O0O.oOOOO(NAME, 5, 0, 10, 0, null));
        System.setProperty(NAME, String.valueOf(Long.MAX_VALUE));
        // bit 8: maxValue is the largest long
        assertEquals(Long.MAX_VALUE, oOOo0O0O.ooO0o0O(NAME, 5L, 1L, 10L, 8, null));
        System.setProperty(NAME, String.valueOf(Integer.MAX_VALUE));
        assertEquals(Integer.MAX_VALUE, oOOo0O0O.oOOOO(NAME, 5, 1, 10, 8, null));
    }
}
