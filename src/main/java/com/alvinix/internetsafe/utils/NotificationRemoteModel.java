/*
 * JSON shape of the remote config read by NotificationUtil; each field supplies text for the
 * notification title, summary line or channel description.
 */
package com.alvinix.internetsafe.utils;

import com.google.gson.annotations.SerializedName;

public class NotificationRemoteModel {
    @SerializedName("mlwr")
    public String malwareURL;
    @SerializedName("sb_t")
    public String safeBrowsing;
    @SerializedName("more")
    public String more;
}
