/*
 * Wraps one ad pool id, fixed at construction by the final field.
 */
package com.xm.ark.base.common.ad;

/**
 * 一次广告请求，指向一个广告池
 */
public class SceneAdRequest {

    private final String adPoolId;

    public SceneAdRequest(String adPoolId) {
        this.adPoolId = adPoolId;
    }
}
