/*
 * Dialog and list texts read by Gson from the remote-config JSON; each field takes the string
 * under its serialized key and stays null if that key is missing.
 */
package com.alvinix.internetsafe.block.manager;

import com.google.gson.annotations.SerializedName;

public class BlockRemoteModel {

    @SerializedName("sl_s")
    public String title;

    @SerializedName("sl_delete")
    public String desc;

    @SerializedName("sindev")
    public String deviceDelete;

    @SerializedName("no")
    public String no;

    @SerializedName("yes")
    public String yes;

    @SerializedName("ok")
    public String ok;


    @SerializedName("ad_t")
    public String allowedDevices;

    @SerializedName("cancel")
    public String cancel;
}
