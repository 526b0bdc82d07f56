/*
 * Holds the five fields of a reset request; the repository copies each one into a JSON body it
 * builds by hand.
 */
package com.alvinix.vault.password.reset;

import com.google.gson.annotations.SerializedName;

class ResetRequestModel {
    //send secure code to email

    @SerializedName("email")
    String email;
    @SerializedName("code")
    String code;
    @SerializedName("op")
    String op;
    @SerializedName("packageName")
    String packageName;
    @SerializedName("lang")
    String lang;
}
