/*
 * Read-only record of one device entry that Gson fills from JSON: hardware id, IP address, OS and
 * OS version, all strings. There are no setters, and Serializable lets a whole entry pass through
 * Java serialization.
 */
package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Device implements Serializable {

    @SerializedName("hardware_id")
    private String mHardwareId;

    @SerializedName("ip_address")
    private String mIpAddress;

    @SerializedName("os")
    private String mOs;

    @SerializedName("os_version")
    private String mOsVersion;

    public String getHardwareId() {
        return mHardwareId;
    }


    public String getIpAddress() {
        return mIpAddress;
    }

    public String getOs() {
        return mOs;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

}
