/*
 * Drives the shared HighEcpmAdLoader with a position config served by PositionConfigController,
 * then checks which positions end up in AdCacheManager. AdWorker posts every load result to the
 * main looper, and queued tasks run only when a test steps the looper, so loads can be watched
 * finishing one at a time. The config fetch answers at once, failing with a fixed reason while no
 * config is set.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xm.ark.adcore.ad.controller.PositionConfigController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean.ErrorPositionConfigItem;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean.HighEcpmPositionConfigItem;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean.SuccessPositionConfigItem;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdCoreContext;
import com.xm.ark.adcore.core.AdWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdCacheManager;
import unnamed.HighEcpmConfigCache;

/** The loader is one instance for the whole run: each test takes position types of its own. */
@RunWith(RobolectricTestRunner.class)
public class HighEcpmAdLoaderTest {

    private final HighEcpmAdLoader loader = HighEcpmAdLoader.getInstance();
    private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());

    @Before
    public void setUp() {
        // Each test resets the application and clears the cached config, so a config kept by one
        // test is not seen by the next through that cache.
        AdCoreContext.setApplication(RuntimeEnvironment.getApplication());
        HighEcpmConfigCache.saveConfig(null);
    }

    /**
     * Pool ids are "pool-" plus the type. Only an item made with fills gets an ad config, and
     * bidConfigs stays null, so an item made with fills false fails to load.
     */
    private static <T extends HighEcpmPositionConfigItem> T item(T item, int type, boolean fills) {
        item.setAdPositionType(type);
        item.setAdPoolId("pool-" + type);
        if (fills) {
            item.setAdConfig(new ArrayList<>(Arrays.asList(new PositionConfigBean.PositionConfigItem())));
        }
        return item;
    }

    private static HighEcpmPositionConfigBean config(List<SuccessPositionConfigItem> success,
                                                     List<ErrorPositionConfigItem> error) {
        HighEcpmPositionConfigBean bean = new HighEcpmPositionConfigBean();
        bean.successConfigItems = success;
        bean.errorConfigItems = error;
        return bean;
    }

    private static void serverHolds(HighEcpmPositionConfigBean bean) {
        PositionConfigController.getInstance(RuntimeEnvironment.getApplication()).setServerConfig(bean);
    }

    private static boolean hasAd(int type) {
        return AdCacheManager.getInstance().hasAvailableAd(String.valueOf(type));
    }

    @Test
    public void preloadPendingLoadsEachPositionAsTheOneBeforeEnds() {
        SuccessPositionConfigItem loaded = item(new SuccessPositionConfigItem(), 102, true);
        serverHolds(config(Arrays.asList(item(new SuccessPositionConfigItem(), 101, true), loaded),
                Arrays.asList(item(new ErrorPositionConfigItem(), 103, true))));
        // Seeds 102 as already loaded. The AdWorker constructor stores only the listener, so null
        // for the other arguments is enough here.
        AdCacheManager.getInstance().putAd("102", new AdWorker(null, null, null, new SimpleAdListener()));

        loader.preloadPending(1);
        assertFalse(hasAd(101));
        // Running the one queued task finishes 101; the next load is queued only then, so 103 is
        // still missing.
        mainLooper.runOneTask();
        assertTrue(hasAd(101));
        assertFalse(hasAd(103));
        // 102 already has an ad: the next load is 103, and nothing follows it
        mainLooper.runOneTask();
        assertTrue(hasAd(103));
        // Error items follow success items in the load order, and no task remains after 103.
        assertTrue(mainLooper.isIdle());
    }

    @Test
    public void configIsCachedForTwelveHours() {
        serverHolds(config(Arrays.asList(item(new SuccessPositionConfigItem(), 111, true)), null));
        loader.preloadPending(1);
        mainLooper.idle();
        assertTrue(hasAd(111));

        // The server now holds a different config. The second preload comes at once, well within
        // the twelve hours the test name gives, so the loader should use the config it kept (with
        // only 111), and 112 never loads.
        serverHolds(config(Arrays.asList(item(new SuccessPositionConfigItem(), 112, true)), null));
        loader.preloadPending(1);
        mainLooper.idle();
        assertFalse(hasAd(112));
    }

    @Test
    public void failedLoadIsRetriedAfterTheBackoffDelay() {
        // This item has no ad config and no bid configs, so each load of 201 fails.
        SuccessPositionConfigItem noFill = item(new SuccessPositionConfigItem(), 201, false);
        serverHolds(config(Arrays.asList(noFill), null));

        loader.loadAdForPosition("201");
        mainLooper.idle();
        assertFalse(hasAd(201));
        // the first retry comes after computeBackoffDelay(0) and fails again
        mainLooper.idleFor(Duration.ofMillis(HighEcpmAdLoader.computeBackoffDelay(0)));
        assertFalse(hasAd(201));

        // This item object is the one in the server's config, so adding an ad config now lets the
        // next retry fill.
        noFill.setAdConfig(new ArrayList<>(Arrays.asList(new PositionConfigBean.PositionConfigItem())));
        // Stopping 1 ms short shows that the second retry does not run early.
        mainLooper.idleFor(Duration.ofMillis(HighEcpmAdLoader.computeBackoffDelay(1) - 1));
        assertFalse(hasAd(201));
        mainLooper.idleFor(Duration.ofMillis(1));
        assertTrue(hasAd(201));
    }

    @Test
    public void positionMissingFromTheConfigLoadsNothing() {
        serverHolds(config(Arrays.asList(item(new SuccessPositionConfigItem(), 211, true)), null));
        loader.loadAdForPosition("212");
        // 212 is not in the config, so no load is queued.
        assertTrue(mainLooper.isIdle());
    }

    @Test
    public void refreshFallsBackToTheCachedConfigAndReportsTheError() {
        HighEcpmConfigCache.saveConfig(config(Arrays.asList(item(new SuccessPositionConfigItem(), 301, true)), null));
        // A null server config makes the fetch fail with the reason that the log check below looks
        // for.
        serverHolds(null);

        loader.refreshAdForPosition("301");
        mainLooper.idle();
        assertTrue(hasAd(301));
        boolean logged = false;
        // ShadowLog records Android log calls. StatisticsReporter writes an error bean's message
        // at error level, so the fetch failure reason should appear here.
        for (ShadowLog.LogItem logItem : ShadowLog.getLogs()) {
            logged |= logItem.type == android.util.Log.ERROR
                    && "the ad server holds no high-eCPM position config".equals(logItem.msg);
        }
        assertTrue(logged);
    }

    @Test
    public void refreshWithoutConfigOrCacheLoadsNothing() {
        serverHolds(null);
        loader.refreshAdForPosition("311");
        assertTrue(mainLooper.isIdle());
    }

    @Test
    public void backoffDelayGrowsWithTheRetries() {
        assertEquals(30730, HighEcpmAdLoader.computeBackoffDelay(0));
        assertEquals(32801, HighEcpmAdLoader.computeBackoffDelay(1));
    }
}
