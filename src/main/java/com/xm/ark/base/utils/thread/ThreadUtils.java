/*
 * Schedules work on the main thread.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * 延迟 delayMillis 毫秒后在主线程执行
     */
    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        // Each call makes a new Handler on the main looper, and a delay of 0 still waits behind
        // tasks already queued.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
