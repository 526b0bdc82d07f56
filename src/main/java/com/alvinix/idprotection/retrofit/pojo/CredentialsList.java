package com.alvinix.idprotection.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One monitored e-mail address or card number as the server lists it.
 */
public class CredentialsList {
    @SerializedName("credential")
    private String credential;

    @SerializedName("is_valid")
    private boolean isValid;

    public String getCredential() {
        return credential;
    }

    public boolean getIsValid() {
        return isValid;
    }
}
