/*
 * Stores cloud-scan results. The type codes depend on logType and, for the scan log, also on the
 * SD-card preference. No item name is recorded.
 */
package com.alvinix.cisme.antivirus.logger;

import android.content.Context;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.db.helper.AntivirusLogDaoHelper;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;

/**
 * To handle logging and log storing for 'CloudScan' events
 */
public class CloudScanLogger extends AbstractActivityLogger {

    public CloudScanLogger(Context context) {
        super(context);
    }

    @Override
    public void saveScanLog(int logType, ScannableItemInfo appInfo, long currentTime, int maxRiskyAppCount, int maxNeedsAttentionAppCount, int maxTotalAppCount) {
        // With the SD card included, logType 2 stores 11 and any other value stores 101; without
        // it the codes are 12 and 102. These are the same codes FullScanLogger and QuickScanLogger
        // use. For example, logType 2 without the SD card stores 12.
        int cloudScanLogType = AntivirusPreferenceManager.getPreferenceManager(mContext).isIncludeSdCard() ?
                (logType == 2 ? 11 : 101) :
                (logType == 2 ? 12 : 102);

        AntivirusLogDaoHelper.saveScanLog(mContext, cloudScanLogType, currentTime, maxRiskyAppCount,
                maxNeedsAttentionAppCount, null, maxTotalAppCount);
    }

    @Override
    public void saveRecentActivity(int logType, ScannableItemInfo appInfo, int maxRiskyAppCount, int maxNeedsAttentionAppCount, int maxTotalAppCount) {
        String summery = getSummary(maxRiskyAppCount, maxNeedsAttentionAppCount, maxTotalAppCount);
        // Recent activity uses 14 for logType 2 and 104 otherwise, whatever the SD-card setting.
        AntivirusLogDaoHelper.saveRecentActivity(mContext, summery, -1,
                logType == 2 ? 14 : 104);
    }
}
