/*
 * Writes each reported error to the Android log at error level, using the bean's tag and message.
 */
package unnamed;

import android.util.Log;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsErrorBean;

/**
 * 统计上报：错误写入 Android 日志
 */
public final class StatisticsReporter {

    private StatisticsReporter() {
    }

    public static void reportError(StatisticsErrorBean errorBean) {
        Log.e(errorBean.tag, errorBean.message);
    }
}
