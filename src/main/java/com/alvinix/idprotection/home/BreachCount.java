/*
 * Gson target for breach counts: each field maps a JSON key to a long, and any key missing from
 * the JSON leaves its field at 0.
 */
package com.alvinix.idprotection.home;

import com.google.gson.annotations.SerializedName;

public class BreachCount {
    @SerializedName("todayEmailLeakNum")
    public long todayEmail;
    @SerializedName("totalEmailLeakNum")
    public long totalEmail;
    @SerializedName("todayCCLeakNum")
    public long todayCc;
    @SerializedName("totalCCLeakNum")
    public long totalCc;
}
