/*
 * Byte codes for FCM message kinds; HandlerFactoryMethod switches on them to pick the handling
 * strategy.
 */
package com.alvinix.cisme.antivirus.fcm.handler.constants;

public class MessageType {

    private MessageType() {
    }

    public static final byte MESSAGE_TYPE_DIALOG_SIMPLE = 0;

    public static final byte MESSAGE_TYPE_NOTIFICATON_ONE_SHOT = 1;

    public static final byte MESSAGE_TYPE_UPDATE_SETTINGS = 2;
}
