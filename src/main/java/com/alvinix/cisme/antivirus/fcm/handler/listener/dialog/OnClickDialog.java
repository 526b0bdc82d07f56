/*
 * Base for dialog button listeners: it keeps the hosting activity and the message id that
 * subclasses use to finish and log.
 */
package com.alvinix.cisme.antivirus.fcm.handler.listener.dialog;

import android.app.Activity;
import android.content.DialogInterface;

public abstract class OnClickDialog implements DialogInterface.OnClickListener {

    protected int mMessageId;
    protected Activity mParentActivity;

    public OnClickDialog(Activity parentActivity, int messageId) {
        this.mParentActivity = parentActivity;
        this.mMessageId = messageId;
    }

}
