package com.alvinix.firewall.manage;

import com.google.gson.annotations.SerializedName;

/**
 * Manage screen texts parsed by Gson from the remote config by these keys.
 */
public class ManageFwRemoteModel {
    @SerializedName("fw")
    public String title;
    @SerializedName("fw_sr_t")
    public String heading;
    @SerializedName("fw_setng")
    public String fwSettings;
    @SerializedName("fw_alwd")
    public String allowed;
    @SerializedName("fw_blk_wifi")
    public String blockedWifi;
    @SerializedName("fw_blk_mbl")
    public String blockedMobile;
    @SerializedName("fw_blk_all")
    public String blockedAll;
}
