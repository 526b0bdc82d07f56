/*
 * Click listener for a database-update card: on click it reads the UI handler and context from the
 * card's item, passes both to a ManualUpdater and starts its check, then logs a click event. The
 * item is stored at construction, while the handler and context are read only when the click
 * happens.
 */
package com.alvinix.cisme.antivirus.cardview.systemstatus.actions;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.alvinix.cisme.antivirus.cardview.AbstractOnClickListener;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.update.ManualUpdater;

public class DatabaseUpdateAction extends AbstractOnClickListener {
    private Handler mResultOperationsHandler; // handler to notify UI modification

    public DatabaseUpdateAction(ScannableItemInfo item) {
        mCardModel = item;
    }

    @Override
    public void onClick(View view) {
        mResultOperationsHandler = mCardModel.getHandler();
        mContext = mCardModel.getItemContext();
        // The cast requires the item's context to be an Activity; any other Context type throws
        // ClassCastException here.
        ManualUpdater manualUpdater = new ManualUpdater((Activity) mContext, mResultOperationsHandler);
        manualUpdater.check();

        //Analytics log
        LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_ss_db_ac"));
    }

}
