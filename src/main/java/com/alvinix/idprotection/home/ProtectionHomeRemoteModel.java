/*
 * Carries remote display strings parsed with Gson, where each field takes its value from the JSON
 * key named in its SerializedName annotation, not from the Java field name. The home screen reads
 * idProtection as its title. Any key missing from the JSON leaves its field null, so code that
 * reads a field must handle a null value.
 */
package com.alvinix.idprotection.home;

import com.google.gson.annotations.SerializedName;

public class ProtectionHomeRemoteModel {
    //GENERAL
    @SerializedName("id_protection")
    public String idProtection;

    @SerializedName("check")
    public String checkNow;

    @SerializedName("upgrade")
    public String upgrade;

    @SerializedName("acti")
    public String activate;

    @SerializedName("cc")
    public String cc;

    @SerializedName("ccs")
    public String ccs;

    @SerializedName("cs")
    public String comingSoon;

    @SerializedName("email")
    public String email;

    @SerializedName("ccn_i")
    public String ccDesc;

    @SerializedName("ccn_t")
    public String ccTitle;

    @SerializedName("ea_t")
    public String emailTitle;

    @SerializedName("ea_i")
    public String emailDesc;

    @SerializedName("ssn_t")
    public String ssnTitle;

    @SerializedName("ssn_i")
    public String ssnDesc;

    @SerializedName("ssn_no")
    public String ssn;

    @SerializedName("idp_cl_today")
    public String ccToday;

    @SerializedName("idp_cl_all")
    public String ccAll;

    @SerializedName("idp_el_today")
    public String emailToday;

    @SerializedName("idp_el_all")
    public String emailAll;

    @SerializedName("i_p_n_cc")
    public String no;

    @SerializedName("i_p_n_e")
    public String noEmail;
}
