/*
 * Gson target for the popup toggle's title and description and the settings screen title.
 */
package com.alvinix.firewall.settings;

import com.google.gson.annotations.SerializedName;

public class SettingsFWRemoteModel {
    @SerializedName("fw_shw_pp")
    public String showPopup;
    @SerializedName("shw_pp_desc")
    public String showPopupDesc;

    @SerializedName("fw_setng")
    public String fwSettings;
}
