/*
 * Robolectric tests that SystemServiceUtils reports no running service for an empty or null class
 * name. They also check that it reports no enabled accessibility service, either without a context
 * or in a fresh test application.
 */
package com.quavafen.wallpaper.utils;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemServiceUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serviceWithoutClassNameIsNotRunning() {
        assertFalse(SystemServiceUtils.isServiceRunning(context, ""));
        assertFalse(SystemServiceUtils.isServiceRunning(context, null));
    }

    @Test
    public void accessibilityServiceIsNotEnabledWithoutContextOrSetting() {
        assertFalse(SystemServiceUtils.isAccessibilityServiceEnabled(null, SystemServiceUtilsTest.class));
        // The test expects false even with a real context, since nothing in the Robolectric
        // application has turned the service on.
        assertFalse(SystemServiceUtils.isAccessibilityServiceEnabled(context, SystemServiceUtilsTest.class));
    }
}
