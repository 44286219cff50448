/*
 * Robolectric tests that call Q's static lookups with the class names of this test and of a nested
 * lifecycle class.
 */
package me.g.decent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QTest {

    /**
     * Public and static, with the implicit public no-argument constructor, so it can be made from
     * its name alone.
     */
    public static class PageLifecycle implements IActivityLifecycle {
    }

    @Test
    public void classNamesComeFromTheHiddenMap() {
        // the hidden strings leave one empty name mapped to an empty class name
        assertEquals("", Q.getClassName(""));
        assertNull(Q.getClassName(QTest.class.getName()));
        assertFalse(Q.isOA(new Activity()));
    }

    @Test
    public void proxyIsMadeFromTheCallersClassName() {
        // For this nested class, getName gives the binary name me.g.decent.QTest$PageLifecycle.
        assertTrue(Q.getProxy(PageLifecycle.class.getName()) instanceof PageLifecycle);
        assertNull(Q.getProxy(QTest.class.getName() + "Missing"));
    }
}
