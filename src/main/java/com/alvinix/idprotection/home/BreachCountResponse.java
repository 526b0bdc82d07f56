/*
 * Gson envelope for the breach-count reply; HomeRepository reads data only when return_code is 0.
 */
package com.alvinix.idprotection.home;

import com.google.gson.annotations.SerializedName;

public class BreachCountResponse {
    @SerializedName("return_code")
    public int ststusCode;
    @SerializedName("result_message")
    public String status;
    @SerializedName("data")
    public BreachCount breachCount;
}
