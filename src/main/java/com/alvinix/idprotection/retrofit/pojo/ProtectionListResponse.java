/*
 * Gson target for the list call's reply, read through plain getters.
 */
package com.alvinix.idprotection.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the list call: code 0 with the monitored credentials of one type.
 */
public class ProtectionListResponse {
    @SerializedName("return_code")
    private Integer returnCode;

    @SerializedName("result_message")
    private String resultMessage;

    /**
     * Starts as an empty list, so a reply without credentials_list yields an empty list rather
     * than null; returnCode, being boxed, stays null when its key is missing.
     */
    @SerializedName("credentials_list")
    private List<CredentialsList> credetialsList = new ArrayList<>();

    public Integer getReturnCode() {
        return returnCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<CredentialsList> getCredetialsList() {
        return credetialsList;
    }
}
