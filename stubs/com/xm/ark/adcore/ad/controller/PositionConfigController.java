/*
 * Stand-in for the ad server's position config endpoint: it answers with the config that a caller
 * has handed it as the server's, and fails while it holds none.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

public class PositionConfigController {

    private static PositionConfigController instance;

    private HighEcpmPositionConfigBean serverConfig;

    public static synchronized PositionConfigController getInstance(Context context) {
        if (instance == null) {
            instance = new PositionConfigController();
        }
        return instance;
    }

    /** The config that the ad server holds; null while it holds none. */
    public void setServerConfig(HighEcpmPositionConfigBean config) {
        serverConfig = config;
    }

    public void fetchHighEcpmPositionConfig(ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        HighEcpmPositionConfigBean config = serverConfig;
        if (config == null) {
            listener.onFail("the ad server holds no high-eCPM position config");
        } else {
            listener.onSuccess(config);
        }
    }
}
