/*
 * Base for strategies that act on a message. The message is kept in a field that setMessage can
 * replace before a later run, and execute hands off to the subclass's handle.
 */
package com.alvinix.cisme.antivirus.fcm.handler.strategy.userportal;

import com.alvinix.cisme.antivirus.fcm.handler.model.AbstractFcmMessage;
import com.alvinix.cisme.antivirus.fcm.handler.strategy.IStrategy;

public abstract class AbstractUserPortalStrategy implements IStrategy {

    protected AbstractFcmMessage mFcmMessage;

    public AbstractUserPortalStrategy(AbstractFcmMessage fcmMessage) {
        mFcmMessage = fcmMessage;
    }

    @Override
    public void execute() {
        handle();
    }

    @Override
    public void setMessage(AbstractFcmMessage fcmMessage) {
        mFcmMessage = fcmMessage;
    }

    protected abstract void handle();

}
