/*
 * Handles the safe-browsing broadcast. When a URL_Data extra is present, it dismisses the
 * notification whose id is that string's hash code. It then always marks safe browsing as on,
 * clears the summary table and cancels the summary work.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.WorkManager;

import com.alvinix.cisme.antivirus.db.HomeRepository;
import com.alvinix.internetsafe.utils.Util;

public class SafeBrowsingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("URL_Data");

        if (data != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // On Android O and later a notification needs a channel, so the channel is created
                // before cancelling; creating a channel with an id that already exists is allowed.
                String NOTIFICATION_CHANNEL_ID = context.getPackageName() + "/" + "comodoSafeBrowsing";

                NotificationChannel notificationChanel = new NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        "Vendor",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationChanel.setDescription("Safe Browsing ");

                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(notificationChanel);
                // The id is the hash code of the URL string, so it matches a notification only if
                // that notification was posted with the same hash as its id.
                notificationManager.cancel(data.hashCode());

            } else {
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                notificationManagerCompat.cancel(data.hashCode());
            }
        }

        HomeRepository repository = new HomeRepository(context);
        repository.setSafeBrowsingStatus(true);

        // The summary table is cleared on a new thread, so the database work stays off the main
        // thread that onReceive runs on.
        new Thread(() -> Util.getAppDatabase(context).summaryDao().clear()).start();
        WorkManager.getInstance(context).cancelAllWorkByTag("SummaryWork");

    }

}
