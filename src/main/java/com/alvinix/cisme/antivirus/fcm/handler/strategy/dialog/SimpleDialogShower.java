/*
 * Shows a received message by opening FcmMessageDialogActivity with the message attached as the
 * "fcmMessage" intent extra. A message that is null, has no content or has an empty description
 * opens nothing.
 */
package com.alvinix.cisme.antivirus.fcm.handler.strategy.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.fcm.handler.FcmMessageDialogActivity;
import com.alvinix.cisme.antivirus.fcm.handler.model.AbstractFcmMessage;

public class SimpleDialogShower extends AbstractDialogShowerStrategy {

    private static final String TAG = "SimpleDialogShower";

    public SimpleDialogShower(AbstractFcmMessage fcmMessage) {
        super(fcmMessage);
    }

    @Override
    protected void showDialog() {
        try {
            // it should at least have messageText
            if (mFcmMessage == null || mFcmMessage.getContent() == null || TextUtils.isEmpty(mFcmMessage.getContent().getDescription())) {
                return;
            }
            // The activity is started from the application context rather than from an activity,
            // so FLAG_ACTIVITY_NEW_TASK is required.
            Intent dialogIntent = new Intent(ComodoApplication.getContext(), FcmMessageDialogActivity.class);
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialogIntent.putExtra("fcmMessage", mFcmMessage);
            ComodoApplication.getContext().startActivity(dialogIntent);
        } catch (Exception e) {
            // Failures are logged and not rethrown, so execute does not throw for them.
            Log.e(TAG, "showDialog: ", e);
        }
    }
}
