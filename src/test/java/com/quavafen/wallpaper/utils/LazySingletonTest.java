/*
 * Robolectric test that LazySingleton.getInstance returns one object, and that setFlag and
 * clearFlag store true and false in MMVK.INSTANCE.
 */
package com.quavafen.wallpaper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazySingletonTest {

    @Test
    public void flagIsKeptInTheStore() {
        LazySingleton singleton = LazySingleton.getInstance();
        assertSame(singleton, LazySingleton.getInstance());

        singleton.setFlag();
        // The stored value must be a Boolean, because assertEquals compares the boxed true using
        // equals.
        assertEquals(true, MMVK.INSTANCE.get(""));
        singleton.clearFlag();
        assertEquals(false, MMVK.INSTANCE.get(""));
    }
}
