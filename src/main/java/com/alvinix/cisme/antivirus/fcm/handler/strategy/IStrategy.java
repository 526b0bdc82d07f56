package com.alvinix.cisme.antivirus.fcm.handler.strategy;

import com.alvinix.cisme.antivirus.fcm.handler.model.AbstractFcmMessage;

/**
 * Every strategy class must implement this interface and
 * override its execute() method
 */
public interface IStrategy {

    /**
     * Runs the action for the message currently held by the strategy.
     */
    void execute();

    /**
     * Replaces the message that the next execute() call acts on.
     */
    void setMessage(AbstractFcmMessage fcmMessage);

}
