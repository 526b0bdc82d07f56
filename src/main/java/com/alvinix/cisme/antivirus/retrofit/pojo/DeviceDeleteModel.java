/*
 * Read-only status reply to deviceDelete holding a message, a return code and a description that
 * Gson fills from the annotated keys; with no setters, only Gson's reflection writes them.
 */
package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

public class DeviceDeleteModel {

    @SerializedName("result_message")
    private String mResultMessage;

    @SerializedName("return_code")
    private Integer mReturnCode;

    @SerializedName("result_description")
    private String mResultDescription;

    public String getmResultMessage() {
        return mResultMessage;
    }

    public Integer getmReturnCode() {
        return mReturnCode;
    }

    public String getmResultDescription() {
        return mResultDescription;
    }
}
