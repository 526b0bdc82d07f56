/*
 * Turns on real-time protection from its status card. The click saves the activation flag in
 * preferences, starts RealTimeProtectionService as a foreground service, shows a confirmation
 * toast and posts message code 9 to the card's UI handler. Unlike the ignore and remove actions,
 * the message carries no object.
 */
package com.alvinix.cisme.antivirus.cardview.systemstatus.actions;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.AbstractOnClickListener;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;

public class RealTimeProtectionEnableAction extends AbstractOnClickListener {
    private Handler mResultOperationsHandler; // handler to notify UI modification

    public RealTimeProtectionEnableAction(ScannableItemInfo item) {
        mCardModel = item;
    }

    @Override
    public void onClick(View view) {
        mContext = mCardModel.getItemContext();
        mResultOperationsHandler = mCardModel.getHandler();
        // The preference is written before the service is launched, so the saved state is already
        // true when the start request is made.
        AntivirusPreferenceManager.getPreferenceManager(mContext)
                .setRealTimeProtectionActivationState(true);
        Intent foregroundService = new Intent(mContext, RealTimeProtectionService.class);
        // ContextCompat calls startForegroundService on API 26 and later and plain startService on
        // earlier versions.
        ContextCompat.startForegroundService(mContext, foregroundService);

        Toast.makeText(mContext, R.string.real_time_protection_activated, Toast.LENGTH_SHORT).show();
        Message msg = mResultOperationsHandler.obtainMessage();
        msg.what = 9;
        sendMessageWithAnimation(mResultOperationsHandler, msg);
    }
}
