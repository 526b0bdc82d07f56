/*
 * Receives text values from a remote JSON payload through Gson, with each field bound to the short
 * key given in @SerializedName. Every field is a String, so numeric or flag-like values arrive as
 * text. Under Gson, a key missing from the payload leaves its field null.
 */
package com.alvinix.cisme.antivirus.model;

import com.google.gson.annotations.SerializedName;

public class HomeRemoteModel {
    @SerializedName("fw")
    public String firewall;

    @SerializedName("fw_restrict")
    public String fwRestrict;

    @SerializedName("vault")
    public String vault;

    @SerializedName("vpn_dsbl")
    public String vpnDisable;

    @SerializedName("vpn_desc")
    public String vpnDesc;

    /**
     * Several field names here differ from their JSON keys. Renaming a field is harmless, but the
     * key string must still match the payload.
     */
    @SerializedName("ays_i")
    public String disable;
    @SerializedName("yes")
    public String yes;
    @SerializedName("perhap")
    public String no;
    @SerializedName("allow")
    public String allow;

    @SerializedName("vpn_t")
    public String vpnTitle;

    @SerializedName("sb")
    public String safeBrowsing;

    @SerializedName("not_avail")
    public String sbLimit;


    @SerializedName("sb_desc")
    public String safeBrowsingDesc;

    @SerializedName("scn_prm_need")
    public String scn_prm_need;


}
