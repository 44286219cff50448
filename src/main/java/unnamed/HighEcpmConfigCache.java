/*
 * Static holder of one config. The field is volatile so that a save on one thread is seen by reads
 * on others, and saving null clears it.
 */
package unnamed;

import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;

/**
 * 高价广告位配置的缓存
 */
public final class HighEcpmConfigCache {

    private static volatile HighEcpmPositionConfigBean cachedConfig;

    private HighEcpmConfigCache() {
    }

    public static HighEcpmPositionConfigBean getCachedConfig() {
        return cachedConfig;
    }

    public static void saveConfig(HighEcpmPositionConfigBean bean) {
        cachedConfig = bean;
    }
}
