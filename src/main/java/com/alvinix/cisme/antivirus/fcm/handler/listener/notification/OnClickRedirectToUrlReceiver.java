/*
 * Handles the URL-redirect broadcast from a notification. It reads the message id and the URL,
 * records and persists a click event under the notification screen key, then opens the URL.
 */
package com.alvinix.cisme.antivirus.fcm.handler.listener.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.fcm.handler.util.ClickListenerUtil;

public class OnClickRedirectToUrlReceiver extends BroadcastReceiver {

    private static final String TAG = "OnClickRedirectToUrlRec";

    private int mMessageId;
    private String mRedirectUrl;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // If the intent carries no id, -1 is logged in its place.
            mMessageId = intent.getIntExtra("messageId", -1);
            mRedirectUrl = intent.getStringExtra("redirectUrl");

            LogEventManager.getInstance().add(new ClickLogEvent("sc_fc_nf", "cl_fc_re_ur", mMessageId));
            LogEventManager.getInstance().persist();

            ClickListenerUtil.redirectToUrl(mRedirectUrl);
        } catch (Exception e) {
            Log.e(TAG, "onReceive: ", e);
        }
    }
}
