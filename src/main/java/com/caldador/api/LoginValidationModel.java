/*
 * Gson-mapped body of the login/validate response, holding two tokens plus a result code, a
 * message and a description, each exposed through plain getters and setters.
 */
package com.caldador.api;

import com.google.gson.annotations.SerializedName;

public class LoginValidationModel {
    /**
     * Gson matches JSON keys by these SerializedName strings, so the Java field names can change
     * freely but the strings must match the server's keys.
     */
    @SerializedName("access_token")
    private String access_token;

    @SerializedName("refresh_token")
    private String refresh_token;

    @SerializedName("result_description")
    private String result_description;

    /**
     * This is a boxed Integer so that a response without return_code leaves it null instead of 0.
     */
    @SerializedName("return_code")
    private Integer returnCode;

    @SerializedName("result_message")
    private String result_message;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getResult_description() {
        return result_description;
    }

    public void setResult_description(String result_description) {
        this.result_description = result_description;
    }

    public Integer getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(Integer returnCode) {
        this.returnCode = returnCode;
    }

    public String getResult_message() {
        return result_message;
    }

    public void setResult_message(String result_message) {
        this.result_message = result_message;
    }
}
