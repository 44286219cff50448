/*
 * Stand-in for the ad networks behind AdWorker: a load answers later on the main looper, as a real
 * load does. An item with ad configs or bid configs fills, and its ad goes into AdCacheManager;
 * any other item fails.
 */
package com.xm.ark.adcore.core;

import android.content.Context;

import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;

import unnamed.AdCacheManager;

public class AdWorker {

    private final SimpleAdListener listener;

    private String requestTag;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, SimpleAdListener listener) {
        this.listener = listener;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public void loadHighEcpmAd(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item,
                               long requestStartTime, long configEndTime) {
        ThreadUtils.runInUIThreadDelayed(() -> {
            if (isEmpty(item.getAdConfig()) && isEmpty(item.getBidConfigs())) {
                listener.onAdFailed("no ad source fills position " + item.getAdPositionType());
                return;
            }
            AdCacheManager.getInstance().putAd(String.valueOf(item.getAdPositionType()), this);
            listener.onAdLoaded();
        }, 0);
    }

    private static boolean isEmpty(List<?> configs) {
        return configs == null || configs.isEmpty();
    }
}
