/*
 * Stores quick-scan results under type 12 for logType 2 and 102 otherwise, in both the scan log
 * and recent activity. When a count is zero, the counts are first replaced with fresh ones from
 * QuickScanItemCountUtil, and a first completed scan is recorded.
 */
package com.alvinix.cisme.antivirus.logger;

import android.content.Context;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.db.helper.AntivirusLogDaoHelper;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.util.QuickScanItemCountUtil;

/**
 * To handle logging and log storing for 'QuickScan' events
 */
public class QuickScanLogger extends AbstractActivityLogger {

    public QuickScanLogger(Context context) {
        super(context);
    }

    @Override
    public void saveScanLog(int logType, ScannableItemInfo appInfo, long currentTime, int maxRiskyAppCount, int maxNeedsAttentionAppCount, int maxTotalAppCount) {

        // If either count is zero, both are replaced with the values from the util, not only the
        // zero one. For example, risky 3 with needs-attention 0 becomes whatever the util returns
        // for both counts. Only when both counts are non-zero are the passed values kept.
        if (maxRiskyAppCount == 0 || maxNeedsAttentionAppCount == 0) {
            int[] countArray = QuickScanItemCountUtil.returnRiskyAndNeedsAttentionItemCount(mContext);
            maxRiskyAppCount = countArray[QuickScanItemCountUtil.INDEX_RISKY];
            maxNeedsAttentionAppCount = countArray[QuickScanItemCountUtil.INDEX_NEEDS_ATTENTION];
        }
        int quickscanLogType = logType == 2 ?
                12 : 102;
        AntivirusLogDaoHelper.saveScanLog(mContext, quickscanLogType, currentTime, maxRiskyAppCount,
                maxNeedsAttentionAppCount, null, maxTotalAppCount);

        // The flag is written only while it is false, with the value logType == 2, so any other
        // logType leaves it unset.
        if (!AntivirusPreferenceManager.getPreferenceManager(mContext).isFirstScanCompleted()) {
            AntivirusPreferenceManager.getPreferenceManager(mContext).setIsFirstScanCompleted(logType == 2);
        }
    }

    @Override
    public void saveRecentActivity(int logType, ScannableItemInfo appInfo, int maxRiskyAppCount, int maxNeedsAttentionAppCount, int maxTotalAppCount) {

        // The same refresh as in saveScanLog, done before the summary text is built.
        if (maxRiskyAppCount == 0 || maxNeedsAttentionAppCount == 0) {
            int[] countArray = QuickScanItemCountUtil.returnRiskyAndNeedsAttentionItemCount(mContext);
            maxRiskyAppCount = countArray[QuickScanItemCountUtil.INDEX_RISKY];
            maxNeedsAttentionAppCount = countArray[QuickScanItemCountUtil.INDEX_NEEDS_ATTENTION];
        }
        String summery = getSummary(maxRiskyAppCount, maxNeedsAttentionAppCount, maxTotalAppCount);

        AntivirusLogDaoHelper.saveRecentActivity(mContext, summery, -1, logType == 2 ?
                12 : 102);
    }
}
