/*
 * Keeps a queue of high-eCPM ad position configs and drives ad loading for them, reusing a config
 * cached for up to 12 hours. preloadPending fetches the config, merges success and error items
 * into pendingItems, and starts up to loadSize requests through requestItem; each finished request
 * then pulls the next queued item. Completions go to scheduleLoad. While AdCacheManager reports no
 * available ad for the position, it posts a delayed handleRetry, which raises the retry count and
 * reloads that one position through loadAdForPosition and loadItem. inFlightKeys, guarded by the
 * read-write lock, stops two loads of one position from running at once, and scheduledKeys stops
 * duplicate waiting retries.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.PositionConfigController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsErrorBean;
import com.xm.ark.adcore.core.AdCoreContext;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xmiles.step_xmiles.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdCacheManager;
import unnamed.HighEcpmConfigCache;
import unnamed.StatisticsReporter;

/**
 * 高价广告加载器：拉取高价广告位配置，创建 AdWorker 并加载广告。
 * <p>
 * 特性：
 * <ul>
 *   <li>配置缓存（12 小时），减少重复请求</li>
 *   <li>并发控制：同一位置不重复加载</li>
 *   <li>重试机制：加载结束后按重试次数延迟再次加载，直到存在可用广告</li>
 * </ul>
 * </p>
 */
public final class HighEcpmAdLoader {

    private static final String logPrefix = StringDecoder.decode("");
    /** 请求开始时间 */
    private long requestStartTime;
    /** 配置接口结束时间 */
    private long lastLoadTime;
    /** 上次拉取配置时间 */
    private long lastFetchTime;
    /** 待加载的配置列表 */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();
    /** 正在加载中的位置集合，防止并发重复加载 */
    private final Set<String> inFlightKeys = new HashSet<>();
    /** 重试计数 Map，记录每个位置的重试次数 */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    /** 已调度重试的位置集合 */
    private final Set<String> scheduledKeys = Collections.synchronizedSet(new HashSet<String>());
    /** 读写锁 */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, so JVM class
     * initialization yields one shared loader.
     */
    public static class SingletonHolder {
        private static final HighEcpmAdLoader INSTANCE = new HighEcpmAdLoader();
    }

    public static HighEcpmAdLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 拉取配置缓存 12 小时
     */
    private static final long CACHE_TIME_12_HOURS = 12 * 60 * 60 * 1000L;

    /**
     * 拉取配置：12 小时内且有缓存时使用缓存，否则请求接口
     */
    private void fetchConfig(final ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        // 记录请求开始时间
        requestStartTime = System.currentTimeMillis();
        // The cache is read before the request so that both the failure path and the fresh-cache
        // path can fall back to it.
        final HighEcpmPositionConfigBean cachedBean = HighEcpmConfigCache.getCachedConfig();

        // lastFetchTime starts at 0, so the first call always goes to the network. After a
        // successful fetch, later calls within 12 hours reuse the cache if one was saved. A failed
        // fetch leaves lastFetchTime unchanged, so the next call tries the network again.
        if (System.currentTimeMillis() - lastFetchTime > CACHE_TIME_12_HOURS || cachedBean == null) {
            PositionConfigController.getInstance(AdCoreContext.getApplication()).fetchHighEcpmPositionConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                @Override
                public void onFail(String reason) {
                    // 记录接口失败时间
                    lastLoadTime = System.currentTimeMillis();
                    // 接口失败则记录消息
                    StatisticsErrorBean errorBean = new StatisticsErrorBean();
                    errorBean.tag = StringDecoder.decode("");
                    errorBean.message = reason;
                    StatisticsReporter.reportError(errorBean);
                    // 接口失败时使用缓存数据，如果没有缓存则回调错误
                    if (cachedBean != null) {
                        // A failure with a cache present still reports success, so callers get the
                        // cached items and never see the fetch error.
                        listener.onSuccess(mergeItems(cachedBean));
                    } else {
                        listener.onFail(reason);
                    }
                }

                // The listener is called before the new bean is saved, so code run inside that
                // callback that reads HighEcpmConfigCache still sees the previous config.
                @Override
                public void onSuccess(HighEcpmPositionConfigBean bean) {
                    // 记录上次拉取配置的时间
                    lastFetchTime = System.currentTimeMillis();
                    // 记录接口成功结束时间
                    lastLoadTime = System.currentTimeMillis();
                    // 将所有配置合并为一个待加载列表
                    listener.onSuccess(mergeItems(bean));
                    // 缓存配置数据
                    HighEcpmConfigCache.saveConfig(bean);
                }
            });
        } else {
            // 使用缓存，仍需记录接口成功结束时间
            lastLoadTime = System.currentTimeMillis();
            // On a cache hit lastLoadTime is stamped but lastFetchTime is not, so the 12-hour
            // window still counts from the last real fetch.
            listener.onSuccess(mergeItems(cachedBean));
        }
    }

    /**
     * 将成功配置与失败配置合并为一个配置列表（直接相加）
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergeItems(HighEcpmPositionConfigBean bean) {
        // Success items come first, then error items, with no deduplication. Batch loading takes
        // the list head and single-position loading takes the first item matching the type, so a
        // success item outranks an error item of the same position type. A null or empty list adds
        // nothing, and a bean with neither list yields an empty result.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergedItems = new ArrayList<>();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successItems = bean.successConfigItems;
        if (successItems != null && !successItems.isEmpty()) {
            mergedItems.addAll(successItems);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorItems = bean.errorConfigItems;
        if (errorItems != null && !errorItems.isEmpty()) {
            mergedItems.addAll(errorItems);
        }
        return mergedItems;
    }

    /**
     * 刷新配置：忽略缓存，强制拉取远程配置；失败时使用缓存
     */
    private void refreshConfig(final ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        // 记录请求开始时间
        requestStartTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean cachedBean = HighEcpmConfigCache.getCachedConfig();

        // Unlike fetchConfig, this always goes to the network and ignores lastFetchTime. The cache
        // is used only if the request fails. A success resets the 12-hour window and overwrites
        // the cache.
        PositionConfigController.getInstance(AdCoreContext.getApplication()).fetchHighEcpmPositionConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
            @Override
            public void onFail(String reason) {
                // 记录接口失败时间
                lastLoadTime = System.currentTimeMillis();
                // 接口失败则记录消息
                StatisticsErrorBean errorBean = new StatisticsErrorBean();
                errorBean.tag = StringDecoder.decode("");
                errorBean.message = reason;
                StatisticsReporter.reportError(errorBean);
                // 接口失败时使用缓存数据，如果没有缓存则回调错误
                if (cachedBean != null) {
                    listener.onSuccess(mergeItems(cachedBean));
                } else {
                    listener.onFail(reason);
                }
            }

            @Override
            public void onSuccess(HighEcpmPositionConfigBean bean) {
                // 记录上次拉取配置的时间
                lastFetchTime = System.currentTimeMillis();
                // 记录接口成功结束时间
                lastLoadTime = System.currentTimeMillis();
                // 将所有配置合并为一个待刷新列表
                listener.onSuccess(mergeItems(bean));
                // 缓存配置数据
                HighEcpmConfigCache.saveConfig(bean);
            }
        });
    }

    /**
     * 根据重试次数计算重试延迟（毫秒）
     */
    public static int computeBackoffDelay(int retryCount) {
        // The delay grows logarithmically with retryCount: ms = (a·ln((retryCount+34)·c) +
        // b)·1000, truncated by the int cast. Example: retryCount 0 gives x ≈ 19.09, ln ≈ 2.949
        // and s ≈ 30.73, so about 30730 ms. retryCount 1 gives about 32800 ms. Each extra retry
        // adds roughly two seconds, and the step shrinks as the count grows.
        final double a = 71.45003445257866;
        final double b = -179.9974132387273;
        final double c = 0.5615468709932208;
        final int d = 34;
        double x = (retryCount + d) * c;
        double s = a * Math.log(x) + b;
        return (int) (s * 1000);
    }

    private void setRetryCount(String key, int count) {
        retryCounts.put(key, count);
    }

    /**
     * An absent or null count is stored as 0 before the read, so unboxing in the return never
     * meets null.
     */
    private int getRetryCount(String key) {
        if (!retryCounts.containsKey(key) || retryCounts.get(key) == null) {
            retryCounts.put(key, 0);
        }
        return retryCounts.get(key);
    }

    /**
     * Called after every load completion. A retry is queued only while the position still has no
     * available ad and no retry for it is already waiting.
     */
    private void scheduleLoad(final String key) {
        // 已存在可用广告则不再调度
        if (AdCacheManager.getInstance().hasAvailableAd(key)) {
            return;
        }

        // 已有重试任务在等待，则不再重复调度
        if (scheduledKeys.contains(key)) {
            return;
        }

        // 获取当前重试次数
        if (!retryCounts.containsKey(key)) {
            retryCounts.put(key, 0);
        } else if (retryCounts.get(key) == null) {
            retryCounts.put(key, 0);
        }
        // The count is captured now and passed into the delayed task, so handleRetry stores
        // exactly this value plus one.
        final int retryCount = getRetryCount(key);
        // 根据重试次数计算延迟时间（毫秒）
        int delay = computeBackoffDelay(retryCount);

        // handleRetry runs after the delay through ThreadUtils. The key goes into scheduledKeys
        // right after posting and is removed first thing in handleRetry, so at most one retry
        // waits per key.
        ThreadUtils.runInUIThreadDelayed(() -> {
            handleRetry(key, retryCount);
        }, delay);
        scheduledKeys.add(key);
    }

    /**
     * Availability is checked again because an ad may have arrived during the delay. Otherwise the
     * stored count is raised, so the next scheduleLoad waits longer, and the single position is
     * reloaded with config that fetchConfig may take from cache.
     */
    private void handleRetry(String positionType, int retryCount) {
        // 从已调度集合中移除，允许后续重新调度
        scheduledKeys.remove(positionType);
        // 再次检查是否存在可用广告，如果有则不再重试
        if (AdCacheManager.getInstance().hasAvailableAd(positionType)) {
            return;
        }
        // 继续加载新广告，直到有新的可用广告为止
        setRetryCount(positionType, retryCount + 1);
        loadAdForPosition(positionType);
    }

    /**
     * Takes the head without removing it. requestItem removes it, whether it loads the item or
     * skips it as in flight.
     */
    private void loadNextPending() {
        if (pendingItems.isEmpty()) {
            return;
        }
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem nextItem = pendingItems.get(0);
        requestItem(nextItem);
    }

    /**
     * add and remove take the write lock and isInFlight takes the read lock, so the set never
     * changes during a check.
     */
    private void clearInFlight(String positionType) {
        lock.writeLock().lock();
        try {
            inFlightKeys.remove(positionType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void markInFlight(String positionType) {
        lock.writeLock().lock();
        try {
            inFlightKeys.add(positionType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private boolean isInFlight(String positionType) {
        lock.readLock().lock();
        try {
            return inFlightKeys.contains(positionType);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Single-position path used by retries and refreshes. Unlike requestItem, it never touches
     * pendingItems, passes null worker params and sets no request tag. On success and on failure
     * alike it clears the in-flight mark and returns to scheduleLoad.
     */
    private void loadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String positionType = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getAdPoolId();
        SceneAdRequest sceneAdRequest = new SceneAdRequest(adPoolId);

        // 检查是否已经有该位置的 worker 在加载中
        if (isInFlight(positionType)) {
            return;
        }

        AdWorker adWorker = new AdWorker(AdCoreContext.getApplication(), sceneAdRequest, null, new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                // 清除正在加载中的标记
                clearInFlight(positionType);
                // 继续调度加载
                scheduleLoad(positionType);
            }

            @Override
            public void onAdFailed(String msg) {
                // 清除正在加载中的标记
                clearInFlight(positionType);
                // 继续调度加载
                scheduleLoad(positionType);
            }

        });

        // requestStartTime and lastLoadTime come from the latest config call, whichever method
        // made it. The in-flight mark is set only after this call returns.
        adWorker.loadHighEcpmAd(item, requestStartTime, lastLoadTime);
        // 标记该位置正在加载中
        markInFlight(positionType);
    }

    /**
     * Queue path. Each call removes item from pendingItems whether it loads it or skips it, so the
     * loop in loadPendingBatch always advances.
     */
    private void requestItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String positionType = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getAdPoolId();

        // 检查是否已经有该位置的 worker 在加载中
        if (isInFlight(positionType)) {
            // 从队列中移除，继续下一个
            pendingItems.remove(item);
            // Skipping an in-flight position chains straight to the next queued item, so one call
            // here may walk through several queue entries.
            loadNextPending();
            return;
        }

        SceneAdRequest sceneAdRequest = new SceneAdRequest(adPoolId);
        // Every completion pulls the next queued item before handling this position. After the
        // first batch, the queue therefore drains one item per finished load.
        AdWorker adWorker = new AdWorker(AdCoreContext.getApplication(), sceneAdRequest, new AdWorkerParams(), new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // 继续加载队列中的下一个
                loadNextPending();
                // 清除正在加载中的标记
                clearInFlight(positionType);
                // 继续调度加载
                scheduleLoad(positionType);
            }

            @Override
            public void onAdFailed(String msg) {
                // 继续加载队列中的下一个
                loadNextPending();
                // 清除正在加载中的标记
                clearInFlight(positionType);
                // 检查是否有广告配置或竞价配置
                ArrayList<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                // A failed item is rescheduled only if it carries a non-empty adConfig or
                // bidConfigs list. An item with neither gets no retry from this path.
                boolean hasOtherConfig = (adConfig != null && !adConfig.isEmpty()) || (bidConfigs != null && !bidConfigs.isEmpty());
                if (hasOtherConfig) {
                    // 有配置时再次调度该位置的加载
                    scheduleLoad(positionType);
                }
            }
        });


        // 设置请求标记
        adWorker.setRequestTag(StringDecoder.decode("") + adPoolId);

        // 按配置加载广告
        adWorker.loadHighEcpmAd(item, requestStartTime, lastLoadTime);

        // 从队列中移除当前项
        pendingItems.remove(item);

        // 标记该位置正在加载中
        markInFlight(positionType);
    }

    /**
     * 拉取配置后，按 loadSize 调度待加载列表中的广告位加载
     */
    public void preloadPending(final int loadSize) {
        // 调用配置接口
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergedItems) {
                // The whole queue is replaced with the fresh list, and items left from an earlier
                // preload are dropped. A config failure leaves the old queue as it was.
                pendingItems = mergedItems;
                // 按数量调度加载
                loadPendingBatch(loadSize);
            }

            @Override
            public void onFail(String reason) {
                // 配置接口失败，不做任何操作
            }
        });
    }

    /**
     * 调度一批广告加载
     */
    private void loadPendingBatch(int loadSize) {
        // The local variable is the same list object as the field, so the removals below change
        // the shared queue.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = this.pendingItems;
        if (pendingItems == null || pendingItems.isEmpty()) {
            return;
        }

        // 找出已存在可用广告的广告位
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> itemsToRemove = new ArrayList<>();
        // Positions that already have an available ad are collected first and removed after the
        // loop, so the list is not changed while it is being iterated.
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingItems) {
            String positionType = String.valueOf(item.getAdPositionType());
            // 检查是否存在可用广告
            if (AdCacheManager.getInstance().hasAvailableAd(positionType)) {
                itemsToRemove.add(item);
            }
        }
        // 从列表中删除已有可用广告的广告位
        pendingItems.removeAll(itemsToRemove);
        // 如果列表为空，不执行后续操作
        if (pendingItems.isEmpty()) {
            return;
        }
        // 根据loadSize控制加载数量
        int actualLoadSize = pendingItems.size() < loadSize ? pendingItems.size() : loadSize;
        // 循环加载
        for (int i = 0; i < actualLoadSize; i++) {
            // 如果列表为空，退出循环
            if (pendingItems.isEmpty()) {
                // The break is needed because requestItem can consume more than one entry when it
                // skips in-flight positions, so the list may empty before actualLoadSize
                // iterations. Example: 5 items and loadSize 3 give three iterations, each starting
                // from the current head. A loadSize of 0 or less starts none.
                break;
            }
            // 获取列表中的第一个数据
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = pendingItems.get(0);
            // 加载广告，不考虑是否加载成功
            requestItem(item);
        }
    }

    /**
     * Same lookup as loadAdForPosition but through refreshConfig, so the network is always queried
     * first. Only the first item whose position type matches is loaded. Nothing happens if no item
     * matches or no config can be obtained.
     */
    public void refreshAdForPosition(final String positionType) {
        refreshConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergedItems) {
                if (mergedItems != null && !mergedItems.isEmpty()) {
                    // 找到与当前位置类型一致的第一个配置
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : mergedItems) {
                        if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                            // 加载广告
                            loadItem(item);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFail(String reason) {
            }
        });
    }

    /**
     * 加载单个广告位
     */
    public void loadAdForPosition(final String positionType) {
        // Entry point for retries. The config comes from fetchConfig, so it may be the cached
        // copy. Position types are compared as strings, using String.valueOf on getAdPositionType.
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergedItems) {
                if (mergedItems != null && !mergedItems.isEmpty()) {
                    // 找到与当前位置类型一致的第一个配置
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : mergedItems) {
                        if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                            // 加载广告
                            loadItem(item);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFail(String reason) {
                // 配置接口失败，不做任何操作
            }
        });
    }
}
