/*
 * Handles a message by opening FcmMessageDialogActivity with the message as the "fcmMessage"
 * extra, the same steps SimpleDialogShower takes. It changes no settings itself.
 */
package com.alvinix.cisme.antivirus.fcm.handler.strategy.userportal;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.fcm.handler.FcmMessageDialogActivity;
import com.alvinix.cisme.antivirus.fcm.handler.model.AbstractFcmMessage;

public class UpdateSettings extends AbstractUserPortalStrategy {

    private static final String TAG = "SimpleDialogShower";

    public UpdateSettings(AbstractFcmMessage fcmMessage) {
        super(fcmMessage);
    }

    @Override
    protected void handle() {
        try {
            // it should at least have messageText
            if (mFcmMessage == null || mFcmMessage.getContent() == null || TextUtils.isEmpty(mFcmMessage.getContent().getDescription())) {
                // A null message, null content or empty description opens nothing.
                return;
            }
            Intent dialogIntent = new Intent(ComodoApplication.getContext(), FcmMessageDialogActivity.class);
            // Needed because the activity is started from the application context.
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialogIntent.putExtra("fcmMessage", mFcmMessage);
            ComodoApplication.getContext().startActivity(dialogIntent);
        } catch (Exception e) {
            // Failures are logged and not rethrown.
            Log.e(TAG, "showDialog: ", e);
        }
    }
}
