/*
 * Static helpers that query Android system state. One scans the running services for a class name.
 * The other reads secure settings to see whether accessibility is on and whether a given service
 * appears in the colon-separated list of enabled services. Both return false for an empty class
 * name or a null context, and the keys and separator come from StringDecoder.decode.
 */
package com.quavafen.wallpaper.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.xmiles.step_xmiles.StringDecoder;

import java.util.List;

public final class SystemServiceUtils {


    /**
     * 判断服务是否开启
     *
     * @param context   上下文
     * @param className 服务的类名
     * @return 服务正在运行时为 true
     */
    public static Boolean isServiceRunning(Context context,String className) {
        // TextUtils.isEmpty also covers null, so no system service is fetched for a missing name.
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager myManager;
        myManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(1000);
        for (int i = 0; i < runningService.size(); i++) {
            // Exact, case-sensitive comparison against the fully qualified class name of each
            // running service.
            if (className.equals(runningService.get(i).service
                    .getClassName())) {
                return true;
            }
        }
        return false;
    }


    //判断无障碍服务是否已开启
    public static boolean isAccessibilityServiceEnabled(Context context, Class<?> accessibilityService) {
        if (context == null) {
            return false;
        }
        int accessibilityEnabled = 0;
        // The decoded separator joins the package name to the class's fully qualified name to form
        // the entry searched for.
        String serviceName = context.getPackageName() + StringDecoder.decode("") + accessibilityService.getName();

        try {
            accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(),
                    StringDecoder.decode(""));

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        if (accessibilityEnabled == 1) {
            // Splits entries on ':', so "a/x.S:b/y.T" yields the two entries "a/x.S" and "b/y.T".
            TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

            String settingValue = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    StringDecoder.decode(""));
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService1 = mStringColonSplitter.next();

                    // Unlike isServiceRunning, this match ignores case.
                    if (accessibilityService1.equalsIgnoreCase(serviceName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


}
