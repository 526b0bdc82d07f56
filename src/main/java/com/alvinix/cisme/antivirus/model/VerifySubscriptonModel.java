/*
 * Gson fills the two private fields from return_code and result_message. There are no setters, so
 * the object is read-only after parsing, and an absent code reads as 0.
 */
package com.alvinix.cisme.antivirus.model;

import com.google.gson.annotations.SerializedName;

/**
 * The account server's answer to a purchase verification.
 */
public class VerifySubscriptonModel {

    @SerializedName("return_code")
    private int returnCode;

    @SerializedName("result_message")
    private String resultMessage;

    public int getReturnCode() {
        return returnCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
