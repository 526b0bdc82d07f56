package com.alvinix.cisme.antivirus.fcm.handler.listener.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.fcm.handler.util.ClickListenerUtil;

/**
 * If {@link com.alvinix.cisme.antivirus.fcm.handler.model.FcmDataMessage}'s button action is
 * redirect to Google Play market then
 * class OnClickRedirectToMarket will be set as a click listener of AlertDialog and perform below function
 * when user clicked on that dialog button.
 */
public class OnClickRedirectToMarket extends OnClickDialog {

    private static final String TAG = "OnClickRedirectToMarket";

    private final String mPackageName;

    public OnClickRedirectToMarket(Activity parentActivity, int messageId, String packageName) {
        super(parentActivity, messageId);
        this.mPackageName = packageName;
    }

    /**
     * Finishing the host activity is guarded on its own, so logging and the store redirect still
     * run if it throws.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            mParentActivity.finish();
        } catch (Exception e) {
            Log.e(TAG, "onClick: ", e);
        }

        // The click is persisted before leaving for the store. If logging throws, the redirect is
        // skipped and only an error is logged.
        try {
            LogEventManager.getInstance().add(new ClickLogEvent("sc_fc_pp", "cl_fc_re_mk", mMessageId));
            LogEventManager.getInstance().persist();
            ClickListenerUtil.goToAppInMarket(mPackageName);
        } catch (Exception e) {
            Log.e(TAG, "onClick: ", e);
        }
    }
}
