/*
 * Posts a received message as a system notification. Its title and text come from the message
 * content, and its tap action comes from NotificationClickListenerProvider, built from the message
 * id, the positive-button action and the extra data. Any exception, including one caused by a null
 * message or null content, is logged and dropped.
 */
package com.alvinix.cisme.antivirus.fcm.handler.strategy.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.fcm.handler.listener.NotificationClickListenerProvider;
import com.alvinix.cisme.antivirus.fcm.handler.model.AbstractFcmMessage;

public class SimpleNotificationShower extends AbstractNotificationShowerStrategy {

    private static final String TAG = "SimpleNotifShower";
    /**
     * The builder and the channel created on Android 8.0 and later both use this id; on those
     * versions a notification is shown only if its channel id matches an existing channel.
     */
    private static final String CHANNEL_ID = "fcm_messages";
    private static final String CHANNEL_NAME = "Messages";

    public SimpleNotificationShower(AbstractFcmMessage fcmMessage) {
        super(fcmMessage);
    }

    @Override
    protected void showNotification() {
        try {
            PendingIntent pendingIntent = NotificationClickListenerProvider.getClickListener(mFcmMessage.getId(),
                    mFcmMessage.getPositiveButtonAction(), mFcmMessage.getContent().getExtraData());
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(ComodoApplication.getContext(), CHANNEL_ID)
                            .setSmallIcon(R.drawable.cms)
                            .setContentTitle(mFcmMessage.getContent().getTitle())
                            .setContentText(mFcmMessage.getContent().getDescription())
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) ComodoApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android 8.0 a notification needs an existing channel. Creating a channel whose
            // id already exists does not change its importance, so repeating this call for each
            // message keeps the settings the channel was first created with.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            }

            // Every message is posted with id 0, so a new message replaces the one still showing
            // instead of adding a second.
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception e) {
            Log.e(TAG, "showNotification: ", e);
        }
    }
}
