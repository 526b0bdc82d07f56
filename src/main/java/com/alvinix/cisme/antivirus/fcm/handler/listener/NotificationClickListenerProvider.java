/*
 * Builds the PendingIntent for a notification button from its action code. Codes 0 and 1 become
 * broadcasts that carry the message id and the extra string, code 3 opens EntranceActivity, and
 * any other code, such as 2, returns null.
 */
package com.alvinix.cisme.antivirus.fcm.handler.listener;

import android.app.PendingIntent;
import android.content.Intent;

import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.ui.activity.EntranceActivity;

public abstract class NotificationClickListenerProvider {

    public static PendingIntent getClickListener(int messageId, int buttonAction, String extra) {
        PendingIntent pendingIntent = null;

        Intent intent;

        switch (buttonAction) {
            case 0: // redirect to url
                intent = new Intent("ACTION_NOTIF_REDIRECT_TO_URL");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("messageId", messageId);
                // The extra keys "messageId" and "redirectUrl" match the keys
                // OnClickRedirectToUrlReceiver reads.
                intent.putExtra("redirectUrl", extra);
                // The request code is messageId. A second notification with the same action and id
                // reuses this PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras.
                // Different ids keep separate intents.
                pendingIntent = PendingIntent.getBroadcast(ComodoApplication.getContext(), messageId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case 1: // redirect to Google Play market
                intent = new Intent("ACTION_NOTIF_REDIRECT_TO_MARKET");
                intent.putExtra("messageId", messageId);
                intent.putExtra("packageName", extra);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pendingIntent = PendingIntent.getBroadcast(ComodoApplication.getContext(), messageId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case 3: // open the app
                intent = new Intent(ComodoApplication.getContext(), EntranceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 0 with no update flag, so every open-app notification shares one
                // PendingIntent identity.
                pendingIntent = PendingIntent.getActivity(ComodoApplication.getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
                break;
        }

        return pendingIntent;
    }

}
