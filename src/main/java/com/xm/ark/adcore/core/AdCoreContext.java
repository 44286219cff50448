/*
 * Static holder for the Application: getApplication returns null until setApplication has run,
 * which the tests do in setUp.
 */
package com.xm.ark.adcore.core;

import android.app.Application;

/**
 * 广告核心的上下文：启动时由调用方传入 Application
 */
public final class AdCoreContext {

    private static Application application;

    private AdCoreContext() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
