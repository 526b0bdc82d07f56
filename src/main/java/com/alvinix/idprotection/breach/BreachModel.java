/*
 * Gson-mapped pair of a parameter string and a type string, read from the JSON keys of the same
 * names.
 */
package com.alvinix.idprotection.breach;

import com.google.gson.annotations.SerializedName;

public class BreachModel {

    @SerializedName("parameter")
    public String parameter;

    @SerializedName("type")
    public String type;

}
