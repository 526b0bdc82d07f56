/*
 * Gson target for the remote-config JSON. Each field is filled from the snake_case key in its
 * @SerializedName, and any key missing from the JSON leaves its field null. These strings feed the
 * toolbar title, the intro text, the card list and the InfoView diagram labels.
 */
package com.alvinix.idprotection.info;

import com.google.gson.annotations.SerializedName;

public class InfoRemoteModel {

    @SerializedName("q_id_protection")
    public String idProtectionQ;

    @SerializedName("user")
    public String user;

    @SerializedName("user_desc")
    public String userDesc;

    @SerializedName("clean_web")
    public String cleanWeb;

    @SerializedName("clean_web_desc")
    public String cleanWebDesc;

    @SerializedName("deep_web")
    public String deepWeb;

    @SerializedName("deep_web_desc")
    public String deepWebDesc;

    @SerializedName("dark_web")
    public String darkWeb;

    @SerializedName("dark_web_desc")
    public String darkWebDesc;

    @SerializedName("stolen_data")
    public String stolenData;

    /**
     * The ip_info key is read into infoDesc, which InfoActivity shows as its intro text.
     */
    @SerializedName("ip_info")
    public String infoDesc;
}
