/*
 * Static helpers for scan result screens. setDescriptions puts a malware type's descriptions into
 * a text view. The other two methods rebuild or empty the shared result lists in
 * AntivirusConstants.
 */
package com.alvinix.cisme.antivirus.adapter;

import android.content.Context;

import com.alvinix.cisme.antivirus.AntivirusConstants;
import com.alvinix.cisme.antivirus.scanner.malwaretype.MalwareDescription;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;

public final class ScanResultListAdapterHelper {

    @SuppressWarnings ("unused")
    protected static final String TAG = "ScanResultListAdapterHelper";


    private ScanResultListAdapterHelper() {
    }



    /**
     * Joins the descriptions with a newline after each, so ["a", "b"] becomes "a\nb\n". No
     * descriptions give empty text, and a null view is skipped.
     */
    public static void setDescriptions(final Context context, final TextViewCustom viewItem, final String malwareType) {
        String malwDesc = "";
        final String malwareDescrA[] = MalwareDescription.getMalwareDescriptionProvider(context).getMalwareDescriptions(malwareType);
        if (malwareDescrA != null) {
            for (final String desc : malwareDescrA) {
                malwDesc = malwDesc + desc + '\n';
            }
        }

        if (viewItem != null) {
            viewItem.setText(malwDesc);
        }
    }


    /**
     * Rebuilds systemStatusList with the needs-attention items first, then the risky items. A null
     * or empty source list is skipped.
     */
    public static void refactorResultLists() {

        AntivirusConstants.systemStatusList.clear();

        if (AntivirusConstants.finishScanNeedsAttentionShowList != null && AntivirusConstants.finishScanNeedsAttentionShowList.size() != 0) {
            AntivirusConstants.systemStatusList.addAll(AntivirusConstants.finishScanNeedsAttentionShowList);
        }

        if (AntivirusConstants.finishScanRiskyShowList != null && AntivirusConstants.finishScanRiskyShowList.size() != 0) {
            AntivirusConstants.systemStatusList.addAll(AntivirusConstants.finishScanRiskyShowList);
        }

    }

    /**
     * Unlike refactorResultLists, this does not check for null, so all three lists must already
     * exist.
     */
    public static void clearAllLists() {
        AntivirusConstants.systemStatusList.clear();
        AntivirusConstants.finishScanNeedsAttentionShowList.clear();
        AntivirusConstants.finishScanRiskyShowList.clear();
    }
}
