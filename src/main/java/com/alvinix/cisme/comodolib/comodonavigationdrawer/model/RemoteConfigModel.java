/*
 * Gson maps the JSON key scr_lck_msg onto the public field.
 */
package com.alvinix.cisme.comodolib.comodonavigationdrawer.model;

import com.google.gson.annotations.SerializedName;

public class RemoteConfigModel {

    @SerializedName("scr_lck_msg")
    public String scr_lck_msg;
}
