/*
 * Gson target for the stored remote config JSON. Each field takes the text under its serialized
 * key, which is matched exactly as written, and the texts are bound in the VPN bottom sheet.
 */
package com.alvinix.vpn.home;

import com.google.gson.annotations.SerializedName;

public class VpnRemoteModel {

    @SerializedName("vpn_free")
    public String vpnFree;

    @SerializedName("vpn_ul ")
    public String vpnUnlimited;

    @SerializedName("ul_v")
    public String unlimited;

    @SerializedName("vpn_l_t")
    public String vpnLocationTitle;

    @SerializedName("ok")
    public String ok;

}
