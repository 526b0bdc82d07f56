/*
 * Shared status reply for four ApiService calls: changePassword, resetPassword, resetPasswordEmail
 * and updatePassword. Gson fills the return code, message, description and detail from the
 * annotated JSON keys and leaves null any key the server omits. A change to these fields therefore
 * affects how all four replies are read.
 */
package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordModel {
    @SerializedName("result_description")
    private String resultDescription;

    @SerializedName("return_code")
    private Integer returnCode;

    @SerializedName("result_message")
    private String resultMessage;

    @SerializedName("result_detail")
    private String result_detail;

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getResultDescription() {
        return resultDescription;
    }

    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }

    public Integer getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(Integer returnCode) {
        this.returnCode = returnCode;
    }

    public String getResult_detail() {
        return result_detail;
    }

    public void setResult_detail(String result_detail) {
        this.result_detail = result_detail;
    }

}
