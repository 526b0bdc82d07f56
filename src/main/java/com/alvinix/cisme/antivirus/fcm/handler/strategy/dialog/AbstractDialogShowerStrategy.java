/*
 * Base for strategies that show a message as a dialog. The message is kept in a field that
 * setMessage can replace before a later run, and execute hands off to the subclass's showDialog.
 */
package com.alvinix.cisme.antivirus.fcm.handler.strategy.dialog;

import com.alvinix.cisme.antivirus.fcm.handler.model.AbstractFcmMessage;
import com.alvinix.cisme.antivirus.fcm.handler.strategy.IStrategy;

public abstract class AbstractDialogShowerStrategy implements IStrategy {

    protected AbstractFcmMessage mFcmMessage;

    public AbstractDialogShowerStrategy(AbstractFcmMessage fcmMessage) {
        mFcmMessage = fcmMessage;
    }

    @Override
    public void execute() {
        showDialog();
    }

    @Override
    public void setMessage(AbstractFcmMessage fcmMessage) {
        mFcmMessage = fcmMessage;
    }

    protected abstract void showDialog();
}
