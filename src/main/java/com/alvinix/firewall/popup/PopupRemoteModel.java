/*
 * Gson target for popup strings read from JSON, each field filled from its serialized key. Keys
 * missing from the JSON leave their fields null.
 */
package com.alvinix.firewall.popup;

import com.google.gson.annotations.SerializedName;

public class PopupRemoteModel {

    @SerializedName("fw_msg1")
    public String msg1;
    @SerializedName("fw_msg2")
    public String msg2;
    @SerializedName("fw_msg2_mbl")
    public String msg2Mbl;
    @SerializedName("fw_msg3")
    public String msg3;
    @SerializedName("fw_setng")
    public String fwSettings;
    @SerializedName("fw_allow_ssn")
    public String sessionText;
    @SerializedName("allow")
    public String allow;
    @SerializedName("cancel")
    public String cancel;
    @SerializedName("disabled")
    public String disabled;

}
