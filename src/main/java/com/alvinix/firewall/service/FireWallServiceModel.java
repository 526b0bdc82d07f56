/*
 * Gson target holding two firewall strings, keyed fw_mng_ttl and fw.
 */
package com.alvinix.firewall.service;

import com.google.gson.annotations.SerializedName;

public class FireWallServiceModel {

    @SerializedName("fw_mng_ttl")
    public String fwDesc;
    @SerializedName("fw")
    public String firewall;
}
