/*
 * Counts risky and needs-attention items among the stored app scan results and returns them as a
 * two-element array, read through INDEX_RISKY and INDEX_NEEDS_ATTENTION.
 */
package com.alvinix.cisme.antivirus.util;

import android.content.Context;

import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemThreatLevel;

import java.util.List;

public class QuickScanItemCountUtil {

    /**
     * These positions must match the order of the array built below: risky at 0, needs attention
     * at 1.
     */
    public static int INDEX_NEEDS_ATTENTION = 1;
    public static int INDEX_RISKY = 0;

    private QuickScanItemCountUtil() {}

    public static int[] returnRiskyAndNeedsAttentionItemCount(Context context) {
        // Reads the "scanresultapps" results on every call, so the counts follow the latest stored
        // scan.
        List<ScannableItemInfo> scannableItemInfoList = new AntivirusScanResultDao(context).getScanResultItems("scanresultapps");

        // risky count first, needs-attention count second
        int[] riskyAndNeedsAttentionCountArray = new int[]{
                ScannableItemInfo.getOnlyGivenItemTypeItemsSize(scannableItemInfoList, ScannableItemThreatLevel.RISK),
                ScannableItemInfo.getOnlyGivenItemTypeItemsSize(scannableItemInfoList, ScannableItemThreatLevel.NEEDS_ATTENTION)
        };

        return riskyAndNeedsAttentionCountArray;
    }
}
