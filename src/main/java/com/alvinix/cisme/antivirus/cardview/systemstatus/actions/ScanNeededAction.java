/*
 * Asks for a new scan from a status card: the click sets the scan-on-resume preference, finishes
 * the current Activity and logs a click event.
 */
package com.alvinix.cisme.antivirus.cardview.systemstatus.actions;

import android.app.Activity;
import android.view.View;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.cardview.AbstractOnClickListener;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;

public class ScanNeededAction extends AbstractOnClickListener {

    public ScanNeededAction(ScannableItemInfo item) {
        mCardModel = item;
    }

    @Override
    public void onClick(View view) {
        mContext = mCardModel.getItemContext();
        // The flag is saved before finish() is called. The item's context must be an Activity, or
        // the cast on the next line throws.
        AntivirusPreferenceManager.getPreferenceManager(mContext).setScanOnResume(true);
        ((Activity) mContext).finish();

        //Analytics log
        LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_ss_sn_ac"));
    }

}
