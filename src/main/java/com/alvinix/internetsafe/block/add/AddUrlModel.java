/*
 * Holds the add-URL sheet's texts, read by Gson from the remote config, plus the entered value.
 */
package com.alvinix.internetsafe.block.add;

import com.google.gson.annotations.SerializedName;

public class AddUrlModel {

    public String value;

    @SerializedName("ex_url")
    public String title;

    @SerializedName("entr_url")
    public String hint;

    @SerializedName("add")
    public String next;
}
