package com.alvinix.internetsafe.service;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these fields from the remote-config JSON keys. A key that is absent leaves its field
 * null.
 */
public class HtmlRemoteModel {

    @SerializedName("cntnu_q")
    public String continueQ;

    @SerializedName("malware_notify")
    public String malwareNotify;

    @SerializedName("no")
    public String no;

    @SerializedName("yes")
    public String yes;
}
