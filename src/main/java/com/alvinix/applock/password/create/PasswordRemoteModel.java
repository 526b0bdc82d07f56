/*
 * Holds texts for the create-pattern screen, filled by Gson from the remote config JSON under the
 * serialized keys.
 */
package com.alvinix.applock.password.create;

import com.google.gson.annotations.SerializedName;

public class PasswordRemoteModel {
    @SerializedName("cap_i")
    public String createPassword;

    @SerializedName("pwd_again")
    public String passwordAgain;


    @SerializedName("pwd_limit")
    public String passwordLimit;
}
