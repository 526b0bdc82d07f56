/*
 * Builds and posts a high-priority notification listing URLs, with an "Enable" action that
 * broadcasts the first URL to a receiver class looked up by name. The title and summary words come
 * from a JSON remote config parsed into NotificationRemoteModel. A package-scoped broadcast
 * announcing the new notification is sent before anything else is built.
 */
package com.alvinix.internetsafe.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.alvinix.internetsafe.R;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class NotificationUtil {

    /**
     * data must hold at least one entry, because data[0] is read with no check and supplies the
     * extra, the request code, the content text and the notification id. If the receiver class
     * cannot be loaded, the exception is printed and no notification is posted, though the
     * announcing broadcast has already gone out.
     */
    public static void showNotification(final Context context, String... data) {
        try {
            broadcastNewNotification(context);
            String remoteStr = PreferenceUtil.getRemoteConfig();
            NotificationRemoteModel remoteModel = new Gson().fromJson(remoteStr, new TypeToken<NotificationRemoteModel>() {
            }.getType());
            Class cName = Class.forName("com.alvinix.cisme.antivirus.receiver.SafeBrowsingReceiver");
            Intent intent = new Intent(context, cName);
            intent.setAction("com.alvinix.internetsafe.EnableSafeBrowsing");
            intent.putExtra("URL_Data", data[0]);

            // Using the first URL's hashCode as the request code keeps pending intents for
            // different first URLs apart, while FLAG_UPDATE_CURRENT refreshes the extra when the
            // same code repeats.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, data[0].hashCode(), intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent intent1 = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            for (String line : data)
                style.addLine(line);
            // With six entries the summary reads "+6 " followed by the config's more text.
            if (data.length > 4)
                style.setSummaryText("+" + data.length + " " + remoteModel.more);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The same package-based channel id is passed to the NotificationChannel created
            // below, which ties the two together on Android O and later.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getPackageName() + "/comodoSafeBrowsing")
                    .setSmallIcon(R.drawable.ic_safe_browsing_transparent)
                    .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                    .setContentTitle(remoteModel.safeBrowsing + " - " + remoteModel.malwareURL)
                    .setContentText(data[0])
                    .setStyle(style)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setCategory(Notification.CATEGORY_ALARM)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(intent1)
                    .addAction(R.drawable.ic_safe_browsing_transparent, "Enable", pendingIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String description = remoteModel.safeBrowsing;
                NotificationChannel channel = new NotificationChannel(context.getPackageName() + "/comodoSafeBrowsing", "Comodo", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(description);
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

                notificationManager.createNotificationChannel(channel);
                // The notification id is the first URL's hashCode, so a later call with the same
                // first URL replaces the earlier notification instead of adding another.
                notificationManager.notify(data[0].hashCode(), notificationBuilder.build());
            } else {
                NotificationManagerCompat.from(context).notify(data[0].hashCode(), notificationBuilder.build());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a broadcast limited to one package, with notification_status set to the string "true".
     */
    public static void broadcastNewNotification(Context context) {
        Intent intent = new Intent("NEWNOTIFICATION_TRUE");
        intent.setPackage("com.alvinix.cisme.antivirus");
        intent.putExtra("notification_status", "true");
        context.sendBroadcast(intent);
    }
}
