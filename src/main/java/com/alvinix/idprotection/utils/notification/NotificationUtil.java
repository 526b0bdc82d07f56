package com.alvinix.idprotection.utils.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.breach.BreachRemoteModel;
import com.alvinix.idprotection.home.ProtectionHomeActivity;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;

/**
 * The daily breach notification of ID protection, on the channel the application creates for it.
 */
public class NotificationUtil {

    public static final String CHANNEL_ID = "id_product_notify";

    /**
     * Posts one notification listing the new breaches, one line each ("address in source"); a tap
     * opens the ID-protection home. data must hold at least one line.
     */
    public static void showNotification(Context context, String[] data) {
        BreachRemoteModel remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), BreachRemoteModel.class);
        Intent intent = new Intent(context, ProtectionHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        for (String line : data)
            style.addLine(line);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_id_protection)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setContentTitle(remoteModel.emailComp)
                .setContentText(data[0])
                .setStyle(style)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManagerCompat.from(context).notify(CHANNEL_ID.hashCode(), builder.build());
    }
}
