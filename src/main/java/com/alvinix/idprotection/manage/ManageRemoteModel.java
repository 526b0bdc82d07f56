/*
 * Holds the display texts for the manage screens, filled by Gson from the remote-config JSON kept
 * in preferences. Each field is mapped from the key in its SerializedName, and any key missing
 * from the JSON leaves its field null.
 */
package com.alvinix.idprotection.manage;

import com.google.gson.annotations.SerializedName;

public class ManageRemoteModel {
    @SerializedName("remove_credential_desc")
    public String removeCredentialDesc;

    @SerializedName("nw_prblm")
    public String networkProblem;

    @SerializedName("credentials")
    public String credentials;

    /**
     * The card screen title, used when the type is cc; credentials is the email counterpart.
     */
    @SerializedName("idp_cc_c_m")
    public String yourCards;

    @SerializedName("email_validate")
    public String emailValidate;

    @SerializedName("email_not_validate")
    public String emailNotValidate;

    @SerializedName("max_idp_no")
    public String limitMsg;

    @SerializedName("added")
    public String added;

    @SerializedName("yes")
    public String yes;

    @SerializedName("no")
    public String no;

    @SerializedName("upgrade")
    public String upgrade;

    @SerializedName("daily_check")
    public String dailyCheck;

    @SerializedName("no_em")
    public String nothingToShow;

    @SerializedName("no_cc")
    public String noCards;

    @SerializedName("id_protection")
    public String idProtection;
}
