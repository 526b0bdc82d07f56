/*
 * Reply to updateInformation: a description, an Integer return code and a message that Gson reads
 * from the annotated keys. Fields stay null for keys the reply lacks, and the setters overwrite
 * them with no validation.
 */
package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

public class UpdateInformationModel {

    @SerializedName("result_description")
    private String result_description;

    /**
     * Integer, so a missing return_code shows up as null instead of a default 0.
     */
    @SerializedName("return_code")
    private Integer returnCode;

    @SerializedName("result_message")
    private String result_message;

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
