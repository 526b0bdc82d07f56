/*
 * Builds and queues the total-activity card model. init gathers counts from the scan-log and
 * URL-scan DAO helpers and from preferences, and stores one model in a static map keyed by its
 * title. hasNextCard and getNextCard then hand it out once, removing it as it is taken. The map is
 * static state shared by the whole process.
 */
package com.alvinix.cisme.antivirus.cardview.totalactivity;

import android.content.Context;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.helper.AntivirusLogDaoHelper;
import com.alvinix.cisme.antivirus.db.helper.URLScanDaoHelper;
import com.alvinix.cisme.antivirus.model.CardViewItemType;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TotalActivityProvider {

    /**
     * Keyed by card title, so repeated init calls with the same title replace the queued card
     * instead of adding another.
     */
    private final static Map<String, TotalActivityCardModel> TOTAL_ACTIVITY = new HashMap<>();

    public static void init(Context context) {
        AntivirusPreferenceManager preferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        // No card is queued unless the stored system status equals SAFE's name; a card queued
        // earlier is left in place.
        if (!preferenceManager.getSystemStatus().equals(SystemStatus.SAFE.name())) {
            return;
        }
        long totalCountOfScanLog = AntivirusLogDaoHelper.getTotalCountOfScanLog(context);
        int totalLastScanItemCount = preferenceManager.getTotalLastScanItemCount();
        long urlScanCount = URLScanDaoHelper.getCount(context);
        // Threats are the sum of the last scan's risky and needs-attention items.
        int threatCount = preferenceManager.getTotalLastScanRiskyItemCount() + preferenceManager.getTotalLastScanNeedsAttentionItemCount();

        TotalActivityCardModel totalActivityCardModel = new TotalActivityCardModel();
        totalActivityCardModel.setCardViewItemType(CardViewItemType.TOTAL_ACTIVITY);
        totalActivityCardModel.setCardTitle(context.getResources().getString(R.string.total_activity_cardview_title));
        totalActivityCardModel.setNumberOfTotalScanCount(String.valueOf(totalCountOfScanLog));
        totalActivityCardModel.setNumberOfLastScanAppCount(String.valueOf(totalLastScanItemCount));
        totalActivityCardModel.setNumberOfWebsiteMonitorCount(String.valueOf(urlScanCount));
        totalActivityCardModel.setNumberOfThreatsCaught(String.valueOf(threatCount));
        TOTAL_ACTIVITY.put(totalActivityCardModel.getCardTitle(), totalActivityCardModel);
    }

    public static boolean hasNextCard() {
        return !TOTAL_ACTIVITY.isEmpty();
    }

    public static TotalActivityCardModel getNextCard() {
        TotalActivityCardModel totalActivityCardModel = null;
        Iterator<String> iterator = TOTAL_ACTIVITY.keySet().iterator();
        // Returns null when the map is empty.
        if (iterator.hasNext()) {
            String nextKey = iterator.next();
            totalActivityCardModel = TOTAL_ACTIVITY.get(nextKey);
            TOTAL_ACTIVITY.remove(nextKey);
        }
        return totalActivityCardModel;
    }

}
