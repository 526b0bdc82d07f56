/*
 * Holds the display texts for the settings screen, filled by Gson from remote-config JSON whose
 * keys are given by the SerializedName annotations; a key missing from the JSON leaves its field
 * null.
 */
package com.alvinix.applock.settings;

import com.google.gson.annotations.SerializedName;

public class SettingsRemoteModel {

    @SerializedName("applock_setting")
    public String settings;

    @SerializedName("enable_disable")
    public String enableDisable;

    @SerializedName("ed_desc")
    public String edDesc;

    @SerializedName("change_ptrn")
    public String changePattern;

    @SerializedName("chp_desc")
    public String chpDesc;

    @SerializedName("admin_active")
    public String activateAdmin;

    @SerializedName("ad_desc")
    public String adDesc;

    @SerializedName("al_inact_period")
    public String inactivePeriod;

    @SerializedName("al_timeout_desc")
    public String inactiveDesc;

    /**
     * Used both as the fourth timeout choice and as the label for stored times above 60 seconds.
     */
    @SerializedName("al_inact_unt")
    public String inactiveLock;

    @SerializedName("seconds")
    public String seconds;

    @SerializedName("minute")
    public String minute;

    @SerializedName("al_timeout_title")
    public String inactiveTitle;
}
