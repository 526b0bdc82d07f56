/*
 * Stores full-scan results under type 11 for logType 2 and 101 otherwise, in both the scan log and
 * recent activity, and marks the first scan as completed.
 */
package com.alvinix.cisme.antivirus.logger;

import android.content.Context;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.db.helper.AntivirusLogDaoHelper;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;

/**
 * To handle logging and log storing for 'FullScan' events
 */
public class FullScanLogger extends AbstractActivityLogger {

    public FullScanLogger(Context context) {
        super(context);
    }

    @Override
    public void saveScanLog(int logType, ScannableItemInfo appInfo, long currentTime, int maxRiskyAppCount, int maxNeedsAttentionAppCount, int maxTotalAppCount) {
        int fullScanLogType = logType == 2 ?
                11 : 101;
        AntivirusLogDaoHelper.saveScanLog(mContext, fullScanLogType, currentTime, maxRiskyAppCount,
                maxNeedsAttentionAppCount, null, maxTotalAppCount);

        // The flag is written only while it is false, and its new value is logType == 2. So a scan
        // with any other logType leaves it false, and a flag that is already true is never reset
        // here.
        if (!AntivirusPreferenceManager.getPreferenceManager(mContext).isFirstScanCompleted()) {
            AntivirusPreferenceManager.getPreferenceManager(mContext).setIsFirstScanCompleted(logType == 2);
        }
    }

    @Override
    public void saveRecentActivity(int logType, ScannableItemInfo appInfo, int maxRiskyAppCount, int maxNeedsAttentionAppCount, int maxTotalAppCount) {
        String summery = getSummary(maxRiskyAppCount, maxNeedsAttentionAppCount, maxTotalAppCount);
        // Uses the same code choice as the scan log, with the text taken from getSummary.
        AntivirusLogDaoHelper.saveRecentActivity(mContext, summery, -1,
                logType == 2 ?
                        11 : 101);
    }
}
