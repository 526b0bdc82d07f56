/*
 * Stores the result of scanning one item. URL items go to the URL scan table, flagged by whether a
 * secure-browsing filter exists for the item's app type. Apps and SD-card files are stored only
 * while the matching real-time protection preference is on.
 */
package com.alvinix.cisme.antivirus.logger;

import android.content.Context;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.db.helper.AntivirusLogDaoHelper;
import com.alvinix.cisme.antivirus.db.helper.SecureBrowsingFiltersDaoHelper;
import com.alvinix.cisme.antivirus.db.helper.URLScanDaoHelper;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.model.URLScanItem;

import java.util.Date;

/**
 * To handle logging and log storing for 'SingleScan' and 'UrlScan' events
 */
public class SingleScanLogger extends AbstractActivityLogger {

    public SingleScanLogger(Context context) {
        super(context);
    }

    @Override
    public void saveScanLog(int logType, ScannableItemInfo appInfo, long currentTime, int maxRiskyAppCount, int maxNeedsAttentionAppCount, int maxTotalAppCount) {
        // appInfo must be non-null, because its item type is read first.
        if (appInfo.getScannableItemType() == ScannableItemType.URL) {
            // The second URLScanItem argument is 1 when fetchFilter finds a filter for the app
            // type and 0 when it returns null; the time is read from the clock.
            URLScanDaoHelper.insertSingleRecord(mContext,
                    new URLScanItem(
                            appInfo.getAppName(),
                            SecureBrowsingFiltersDaoHelper.fetchFilter(mContext, appInfo.getAppType()) != null ? 1 : 0,
                            new Date().getTime()
                    )
            );
            // UrlScan doesn't need to be handled in Recent Activity
        } else {
            // SD-card files are logged with type 20 only while SD real-time protection is on.
            // Other non-URL items are logged with type 13 only while real-time protection is on.
            // Otherwise nothing is stored.
            boolean isSdCardFile = appInfo.getScannableItemType() == ScannableItemType.SDCARD_FILE;
            if (isSdCardFile
                    ? AntivirusPreferenceManager.getPreferenceManager(mContext).isRealTimeProtectionSDActive()
                    : AntivirusPreferenceManager.getPreferenceManager(mContext).isRealTimeProtectionActive()) {
                // Unlike the URL branch, the item's name is stored with this log, and the time is
                // read from the clock rather than taken from currentTime.
                AntivirusLogDaoHelper.saveScanLog(mContext,
                        isSdCardFile ? 20 : 13,
                        new Date().getTime(),
                        maxRiskyAppCount,
                        maxNeedsAttentionAppCount,
                        appInfo.getAppName(),
                        maxTotalAppCount);
            }
        }
    }

    @Override
    public void saveRecentActivity(int logType, ScannableItemInfo appInfo, int maxRiskyAppCount, int maxNeedsAttentionAppCount, int maxTotalAppCount) {
        // -1 means no entry. A filtered URL gets 17, an app gets 13 while real-time protection is
        // on, an SD-card file gets 20 while SD protection is on, and every other case stays -1.
        int insertableLogType = -1;
        if (appInfo.getScannableItemType().equals(ScannableItemType.URL)) {
            if (SecureBrowsingFiltersDaoHelper.fetchFilter(mContext, appInfo.getAppType()) != null) {
                insertableLogType = 17;
            }
        } else {
            if (AntivirusPreferenceManager.getPreferenceManager(mContext).isRealTimeProtectionActive()
                    && appInfo.getScannableItemType() != null && appInfo.getScannableItemType() == ScannableItemType.APP) {
                insertableLogType = 13;
            } else if (AntivirusPreferenceManager.getPreferenceManager(mContext).isRealTimeProtectionSDActive()
                    && appInfo.getScannableItemType() != null && appInfo.getScannableItemType() == ScannableItemType.SDCARD_FILE) {
                insertableLogType = 20;
            }
        }
        // 17 is set for filtered URLs but excluded here, so only 13 and 20 are stored, each with
        // the item name and app type.
        if (insertableLogType != -1 && insertableLogType != 17) {
            AntivirusLogDaoHelper.saveRecentActivity(mContext, appInfo.getAppName(), appInfo.getAppType(), insertableLogType);
        }
    }
}
