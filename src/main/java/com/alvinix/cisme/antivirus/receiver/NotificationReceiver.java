/*
 * Stores whether large files may be uploaded over mobile data, based on the networkType string
 * extra, then cancels notification 1369.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvinix.cisme.AntivirusPreferenceManager;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String networkType = intent.getStringExtra("networkType");
        // The comparison ignores case, so "mobile" also allows mobile data, and any other value
        // turns it off.
        AntivirusPreferenceManager.getPreferenceManager(context).setUploadLargeFileUsingMobileData(networkType.equalsIgnoreCase("Mobile"));
       NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1369);

    }
}
