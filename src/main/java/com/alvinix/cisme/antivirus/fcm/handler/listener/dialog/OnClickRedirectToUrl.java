package com.alvinix.cisme.antivirus.fcm.handler.listener.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.fcm.handler.util.ClickListenerUtil;

/**
 * If {@link com.alvinix.cisme.antivirus.fcm.handler.model.FcmDataMessage}'s button action is
 * redirect to url then
 * class OnClickRedirectToUrl will be set as a click listener of AlertDialog and perform below function
 * when user clicked on that dialog button.
 */
public class OnClickRedirectToUrl extends OnClickDialog {

    private static final String TAG = "OnClickRedirectToUrl";

    /** Url to open when the button is clicked. */
    private final String mRedirectUrl;

    public OnClickRedirectToUrl(Activity parentActivity, int messageId, String redirectUrl) {
        super(parentActivity, messageId);
        this.mRedirectUrl = redirectUrl;
    }

    /**
     * Finishing the host activity is guarded separately, so the click is still logged and the URL
     * still opened if finishing fails.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            mParentActivity.finish();
        } catch (Exception e) {
            Log.e(TAG, "onClick: ", e);
        }

        // Logging comes before the redirect in the same try. An exception from add or persist
        // means the URL is never opened.
        try {
            LogEventManager.getInstance().add(new ClickLogEvent("sc_fc_pp", "cl_fc_re_ur", mMessageId));
            LogEventManager.getInstance().persist();
            ClickListenerUtil.redirectToUrl(mRedirectUrl);
        } catch (Exception e) {
            Log.e(TAG, "onClick: ", e);
        }
    }
}
