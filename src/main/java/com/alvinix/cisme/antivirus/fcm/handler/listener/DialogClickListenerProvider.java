package com.alvinix.cisme.antivirus.fcm.handler.listener;

import android.app.Activity;
import android.content.DialogInterface;

import com.alvinix.cisme.antivirus.fcm.handler.listener.dialog.OnClickDismissDialog;
import com.alvinix.cisme.antivirus.fcm.handler.listener.dialog.OnClickRedirectToMarket;
import com.alvinix.cisme.antivirus.fcm.handler.listener.dialog.OnClickRedirectToUrl;

/**
 * Access to this class will return {@link DialogInterface.OnClickListener} object according to received
 * {@link com.alvinix.cisme.antivirus.fcm.handler.model.FcmDataMessage}'s positive or negative button action.
 *
 * For example if received notification {@link com.alvinix.cisme.antivirus.fcm.handler.model.FcmDataMessage}'s positive
 * button action is 0 (redirect to url), then
 * {@link OnClickRedirectToUrl} will be returned as a positive {@link DialogInterface.OnClickListener}.
 */
public abstract class DialogClickListenerProvider {

    /**
     * Maps a dialog button action code to its click listener: 0 opens extra as a URL, 1 opens
     * extra as a store package name, and 2 only dismisses. Any other code, including 3, which the
     * notification provider handles, returns null, so callers must allow for a button without a
     * listener.
     */
    public static DialogInterface.OnClickListener getClickListener(Activity parentActivity, int messageId, int buttonAction, String extra) {
        switch (buttonAction) {
            case 0: // redirect to url
                return new OnClickRedirectToUrl(parentActivity, messageId, extra);
            case 1: // redirect to Google Play market
                return new OnClickRedirectToMarket(parentActivity, messageId, extra);
            case 2: // dismiss
                return new OnClickDismissDialog(parentActivity, messageId);
        }

        return null;
    }
}
