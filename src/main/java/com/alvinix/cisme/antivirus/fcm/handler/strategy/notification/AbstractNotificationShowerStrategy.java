/*
 * Base for strategies that post a message as a system notification. The message is kept in a field
 * that setMessage can replace before a later run, and execute hands off to the subclass's
 * showNotification.
 */
package com.alvinix.cisme.antivirus.fcm.handler.strategy.notification;

import com.alvinix.cisme.antivirus.fcm.handler.model.AbstractFcmMessage;
import com.alvinix.cisme.antivirus.fcm.handler.strategy.IStrategy;

public abstract class AbstractNotificationShowerStrategy implements IStrategy {

    protected AbstractFcmMessage mFcmMessage;

    public AbstractNotificationShowerStrategy(AbstractFcmMessage fcmMessage) {
        mFcmMessage = fcmMessage;
    }

    @Override
    public void execute() {
        showNotification();
    }

    @Override
    public void setMessage(AbstractFcmMessage fcmMessage) {
        mFcmMessage = fcmMessage;
    }

    protected abstract void showNotification();

}
