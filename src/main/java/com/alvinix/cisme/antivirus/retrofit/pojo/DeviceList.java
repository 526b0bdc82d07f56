/*
 * Reply to deviceList: a list of Device entries plus a result message and return code, read from
 * JSON by Gson and exposed through getters only.
 */
package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeviceList implements Serializable {
    @SerializedName("devices")
    private final List<Device> mDevices;

    @SerializedName("result_message")
    private String mResultMessage;

    @SerializedName("return_code")
    private Integer mReturnCode;

    /**
     * Gson sets the final mDevices reflectively after this runs, so getDevices returns null only
     * when the reply lacks devices or sends it as null.
     */
    public DeviceList() {
        mDevices = null;
    }

    public List<Device> getDevices() {
        return mDevices;
    }

    public String getResultMessage() {
        return mResultMessage;
    }

    public Integer getReturnCode() {
        return mReturnCode;
    }
}
