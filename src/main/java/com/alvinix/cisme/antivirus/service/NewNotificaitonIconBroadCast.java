/*
 * Records whether a new notification has arrived, using the "notification_status" string extra of
 * the received broadcast. The flag is stored in AntivirusPreferenceManager. Any status other than
 * true or false is also passed on inside the app as a local broadcast.
 */
package com.alvinix.cisme.antivirus.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alvinix.cisme.AntivirusPreferenceManager;

public class NewNotificaitonIconBroadCast extends BroadcastReceiver {
    public static final String NOTIFICAITON_NEW_TRUE = "NEWNOTIFICATION_TRUE";
    public static final String NOTIFICAITON_NEW_FALSE = "NEWNOTIFICATION_FALSE";


    @Override
    public void onReceive(Context context, Intent intent) {
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        // The status check ignores case, so "TRUE" and "True" both set the flag and "False" clears
        // it.
        String status = intent.getExtras().getString("notification_status");
        if (status.equalsIgnoreCase("true")) {
            mAtivirusPreferenceManager.setNewNotificationReceived(true);
        } else if (status.equalsIgnoreCase("false")) {
            mAtivirusPreferenceManager.setNewNotificationReceived(false);
        } else {
            // Any other status still sets the flag. The raw value is then resent through
            // LocalBroadcastManager under the action "NEWNOTIFICATION_NURD", so only receivers
            // registered inside this app process get it.
            mAtivirusPreferenceManager.setNewNotificationReceived(true);
            Intent sendIntent = new Intent("NEWNOTIFICATION_NURD");
            sendIntent.putExtra("notification_status", status);
            LocalBroadcastManager.getInstance(context).sendBroadcast(sendIntent);

        }
    }

    private AntivirusPreferenceManager mAtivirusPreferenceManager;
}
