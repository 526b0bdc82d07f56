/*
 * Carries the status reply that ApiService returns for both deviceAdd and userMerge: an Integer
 * return code and two message strings read by Gson from the annotated JSON keys. A key missing
 * from the reply leaves its field null. Being Serializable, the reply can be handed on through
 * Java serialization.
 */
package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceAddModel implements Serializable {

    @SerializedName("return_code")
    private Integer returnCode;

    @SerializedName("result_description")
    private String result_description;

    @SerializedName("result_message")
    private String resultMessage;

    public Integer getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(Integer returnCode) {
        this.returnCode = returnCode;
    }

    public String getResult_description() {
        return result_description;
    }

    public void setResult_description(String result_description) {
        this.result_description = result_description;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
