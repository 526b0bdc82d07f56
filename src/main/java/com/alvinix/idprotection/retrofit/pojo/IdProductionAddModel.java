package com.alvinix.idprotection.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the add call: code 0 when the credential is now monitored.
 */
public class IdProductionAddModel {
    @SerializedName("return_code")
    private int mReturnCode;

    @SerializedName("result_message")
    private String mResultMessage;

    public int getmReturnCode() {
        return mReturnCode;
    }

    public String getmResultMessage() {
        return mResultMessage;
    }
}
