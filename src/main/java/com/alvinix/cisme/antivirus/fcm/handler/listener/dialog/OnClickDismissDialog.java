package com.alvinix.cisme.antivirus.fcm.handler.listener.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;

/**
 * If {@link com.alvinix.cisme.antivirus.fcm.handler.model.FcmDataMessage}'s button action is
 * dismiss then class OnClickDismissDialog will be set as a click listener of AlertDialog and perform below function
 * when user clicked on that dialog button.
 */
public class OnClickDismissDialog extends OnClickDialog {

    private static final String TAG = "OnClickDismissDialog";

    public OnClickDismissDialog(Activity parentActivity, int messageId) {
        super(parentActivity, messageId);
    }

    /**
     * Finishing the activity has its own try, so a failure there does not stop the click from
     * being logged.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            mParentActivity.finish();
        } catch (Exception e) {
            Log.e(TAG, "onClick: ", e);
        }

        // Dismiss runs only after the event is persisted. If add or persist throws, dismiss is not
        // reached.
        try {
            LogEventManager.getInstance().add(new ClickLogEvent("sc_fc_pp", "cl_fc_nf_cn", mMessageId));
            LogEventManager.getInstance().persist();
            dialog.dismiss();
        } catch (Exception e) {
            Log.e(TAG, "onClick: ", e);
        }
    }

}
