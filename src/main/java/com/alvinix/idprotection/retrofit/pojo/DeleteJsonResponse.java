package com.alvinix.idprotection.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the delete call: code 0 with the credentials of that type still monitored.
 */
public class DeleteJsonResponse {
    @SerializedName("return_code")
    private Long returnCode;

    @SerializedName("result_message")
    private String resultMessage;

    @SerializedName("credentials_list")
    private List<CredentialsList> credentialsList = new ArrayList<>();

    public Long getReturnCode() {
        return returnCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<CredentialsList> getCredentialsList() {
        return credentialsList;
    }
}
