/*
 * Both callbacks are empty, so a result that no subclass handles is dropped.
 */
package com.xm.ark.adcore.ad.listener;

/**
 * 广告加载回调，调用方按需覆写
 */
public class SimpleAdListener {

    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
    }
}
