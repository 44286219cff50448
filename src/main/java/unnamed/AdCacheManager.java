/*
 * Eagerly created singleton that maps a position type string to its loaded AdWorker.
 */
package unnamed;

import com.xm.ark.adcore.core.AdWorker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 已加载广告的缓存，按广告位类型保存
 */
public final class AdCacheManager {

    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private final Map<String, AdWorker> loadedAds = new ConcurrentHashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * 保存一个加载成功的广告
     */
    public void putAd(String positionType, AdWorker ad) {
        // Replaces any ad already held for the type; a null type or ad throws
        // NullPointerException, because ConcurrentHashMap rejects nulls.
        loadedAds.put(positionType, ad);
    }

    public boolean hasAvailableAd(String positionType) {
        return loadedAds.containsKey(positionType);
    }
}
