/*
 * Carries the high-eCPM position config as two lists of items, one for success and one for error,
 * whose item classes differ only by type. Each item names a position type, an ad pool id and two
 * lists of ad configs. AdWorker.loadHighEcpmAd fills an item only when either list is non-empty,
 * and caches the ad under the position type as a decimal string.
 */
package com.xm.ark.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 高价广告位配置：成功配置列表与失败配置列表
 */
public class HighEcpmPositionConfigBean {

    public List<SuccessPositionConfigItem> successConfigItems;

    public List<ErrorPositionConfigItem> errorConfigItems;

    /**
     * 一个高价广告位的配置
     */
    public static class HighEcpmPositionConfigItem {
        /**
         * Becomes the cache key as a string, so position 102 is stored and looked up as "102".
         */
        private int adPositionType;
        private String adPoolId;
        private ArrayList<PositionConfigBean.PositionConfigItem> adConfig;
        private ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs;

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public String getAdPoolId() {
            return adPoolId;
        }

        public void setAdPoolId(String adPoolId) {
            this.adPoolId = adPoolId;
        }

        public ArrayList<PositionConfigBean.PositionConfigItem> getAdConfig() {
            return adConfig;
        }

        public void setAdConfig(ArrayList<PositionConfigBean.PositionConfigItem> adConfig) {
            this.adConfig = adConfig;
        }

        public ArrayList<PositionConfigBean.PositionConfigItem> getBidConfigs() {
            return bidConfigs;
        }

        public void setBidConfigs(ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs) {
            this.bidConfigs = bidConfigs;
        }
    }

    /**
     * Adds no members: only the list that holds an item marks it as success or error.
     */
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
