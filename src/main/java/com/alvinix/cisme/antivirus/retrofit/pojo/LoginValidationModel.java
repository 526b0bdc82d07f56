/*
 * Reply to loginValidate as read by Gson: a return code, an access token, a refresh token, a uid
 * and two message strings. Each field maps to the JSON key in its annotation and stays null when
 * that key is missing. The getters and setters give plain access with no checks, so a caller must
 * null-check the Integer return code before comparing it as an int.
 */
package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

public class LoginValidationModel {

    @SerializedName("return_code")
    private Integer returnCode;

    /**
     * Same key name as the access_token query parameter of loginValidate, whose refresh_token
     * parameter likewise matches the next field.
     */
    @SerializedName("access_token")
    private String access_token;

    @SerializedName("refresh_token")
    private String refresh_token;

    @SerializedName("result_description")
    private String result_description;

    @SerializedName("result_message")
    private String result_message;

    @SerializedName("uid")
    private String uid;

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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
