/*
 * Localized strings that Gson reads from the stored remote config JSON, each taken from the short
 * key in its SerializedName annotation; keys missing from the JSON leave their fields null, and
 * the dialogs and titles then receive null.
 */
package com.alvinix.vault.settings;

import com.google.gson.annotations.SerializedName;

public class SettingRemoteModel {
    @SerializedName("v_stng")
    public String v_stng;
    @SerializedName("v_e_d")
    public String enableDisable;
    @SerializedName("chp_i")
    public String changepattern;
    @SerializedName("v_e_d_f")
    public String edDesc;
    @SerializedName("v_c_c_p")
    public String changePasscodePattern;
    @SerializedName("v_c_v_m")
    public String changeAuthenticationMethod;
    @SerializedName("v_c_c_v_m")
    public String changeCurrentAuthenticationMethod;
    @SerializedName("v_d")
    public String wantVaultDisable;
    @SerializedName("no")
    public String no;
    @SerializedName("yes")
    public String yes;
    @SerializedName("vault")
    public String vault;

}
