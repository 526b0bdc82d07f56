/*
 * Reply to registration as read by Gson: a return code, the result message, description and detail
 * strings, and a registration type string. Absent keys leave the matching field null. Because
 * returnCode is an Integer, a caller must null-check it before comparing it as an int.
 */
package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

public class RegistrationModel {
    @SerializedName("return_code")
    private Integer returnCode;

    @SerializedName("result_description")
    private String result_description;

    @SerializedName("result_detail")
    private String result_detail;

    /**
     * The result_message key lands in msuccess, so getMsuccess is how callers read the server
     * message from this reply.
     */
    @SerializedName("result_message")
    private String msuccess;

    @SerializedName("registration_type")
    private String registrationType;

    public String getMsuccess() {
        return msuccess;
    }

    public void setMsuccess(String msuccess) {
        this.msuccess = msuccess;
    }

    public String getResult_detail() {
        return result_detail;
    }

    public void setResult_detail(String result_detail) {
        this.result_detail = result_detail;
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

    public String getRegistrationType() {
        return registrationType;
    }

    public void setRegistrationType(String registrationType) {
        this.registrationType = registrationType;
    }
}
