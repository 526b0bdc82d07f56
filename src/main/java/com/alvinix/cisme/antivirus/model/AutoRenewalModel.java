package com.alvinix.cisme.antivirus.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the account server's pay acknowledgement call. Only the return code is read.
 */
public class AutoRenewalModel {

    @SerializedName("return_code")
    private int returnCode;

    public int getReturnCode() {
        return returnCode;
    }
}
