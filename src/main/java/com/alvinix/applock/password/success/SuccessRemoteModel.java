/*
 * Holds the dialog texts for SuccessPasswordActivity, which Gson fills from remote-config JSON
 * keys named in each @SerializedName. A key missing from the JSON leaves its field null.
 */
package com.alvinix.applock.password.success;

import com.google.gson.annotations.SerializedName;

public class SuccessRemoteModel {
    @SerializedName("sf_t")
    public String success;

    @SerializedName("ok")
    public String ok;

    @SerializedName("wrong_pwd")
    public String wrongPassword;

    @SerializedName("pwd_mismatch")
    public String passwordMissMatch;

    @SerializedName("pwd_success")
    public String successDesc;

    @SerializedName("pwd_change_success")
    public String changeDesc;
}
