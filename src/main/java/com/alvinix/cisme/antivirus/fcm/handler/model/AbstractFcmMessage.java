/*
 * Serializable holder for a push message's id, type byte, content key, content and two button
 * action codes. The listener providers switch on those codes: 0 opens a URL and 1 the market. In
 * dialogs 2 dismisses, and in notifications 3 opens the app.
 */
package com.alvinix.cisme.antivirus.fcm.handler.model;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.Serializable;

public abstract class AbstractFcmMessage implements Serializable {

    private int id;
    private byte messageType;
    private String contentKey;
    /**
     * The content must itself be Serializable for this object to serialize, and FcmMessageContent
     * is.
     */
    private FcmMessageContent content;
    private int positiveButtonAction;
    private int negativeButtonAction;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public byte getMessageType() {
        return messageType;
    }

    public void setMessageType(byte messageType) {
        this.messageType = messageType;
    }

    public String getContentKey() {
        return contentKey;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public FcmMessageContent getContent() {
        return content;
    }

    public void setContent(FcmMessageContent content) {
        this.content = content;
    }

    public int getPositiveButtonAction() {
        return positiveButtonAction;
    }

    public void setPositiveButtonAction(int positiveButtonAction) {
        this.positiveButtonAction = positiveButtonAction;
    }

    public int getNegativeButtonAction() {
        return negativeButtonAction;
    }

    public void setNegativeButtonAction(int negativeButtonAction) {
        this.negativeButtonAction = negativeButtonAction;
    }

    /**
     * Both helpers read the FirebaseRemoteConfig singleton at call time, not this object's fields,
     * so their results follow the active remote config.
     */
    protected String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    protected long getLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }
}
