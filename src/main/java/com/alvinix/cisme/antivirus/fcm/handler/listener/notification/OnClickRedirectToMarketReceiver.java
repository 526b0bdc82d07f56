/*
 * Handles the market-redirect broadcast from a notification. It reads the message id and package
 * name, adds a click event under the notification screen key, persists the log, then opens the
 * package in the market.
 */
package com.alvinix.cisme.antivirus.fcm.handler.listener.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.fcm.handler.util.ClickListenerUtil;

public class OnClickRedirectToMarketReceiver extends BroadcastReceiver {

    private static final String TAG = "OnClickRedirctToMrktRec";

    private int mMessageId;
    private String mPackageName;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing id falls back to -1, which is still logged.
            mMessageId = intent.getIntExtra("messageId", -1);
            mPackageName = intent.getStringExtra("packageName");

            LogEventManager.getInstance().add(new ClickLogEvent("sc_fc_nf", "cl_fc_re_mk", mMessageId));
            LogEventManager.getInstance().persist();

            ClickListenerUtil.goToAppInMarket(mPackageName);
        } catch (Exception e) {
            Log.e(TAG, "onReceive: ", e);
        }
    }
}
