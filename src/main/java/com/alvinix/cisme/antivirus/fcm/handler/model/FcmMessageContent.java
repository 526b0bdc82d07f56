/*
 * Serializable text of a push message: title, description, two button labels and an extra string.
 * It has getters only, so nothing in this class fills the fields.
 */
package com.alvinix.cisme.antivirus.fcm.handler.model;

import java.io.Serializable;

public class FcmMessageContent implements Serializable {

    private String title;

    private String description;

    private String positiveButtonText;

    private String negativeButtonText;

    private String extraData;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getExtraData() {
        return extraData;
    }

}
