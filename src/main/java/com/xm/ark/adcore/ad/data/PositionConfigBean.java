package com.xm.ark.adcore.ad.data;

/**
 * 广告位配置
 */
public class PositionConfigBean {

    /**
     * 广告位下的一条广告配置（广告源或竞价配置）
     */
    public static class PositionConfigItem {
    }
}
