/*
 * Holds the display texts for the breach screens, filled by Gson from the remote-config JSON. Each
 * field maps to the key in its SerializedName annotation, and a key missing from the JSON leaves
 * its field null. The class is Serializable so it can be put into an Intent bundle and passed to
 * the detail screen.
 */
package com.alvinix.idprotection.breach;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BreachRemoteModel implements Serializable {

    /**
     * Default status text. BreachViewModel sets it at construction and again in setType when the
     * screen is not showing another address.
     */
    @SerializedName("safe_status")
    public String safeStatus;

    @SerializedName("high_risk")
    public String highRisk;

    /**
     * Copied into BreachHomeModel.history when BreachViewModel is constructed.
     */
    @SerializedName("history")
    public String history;

    @SerializedName("show_empty")
    public String nothingToShow;

    @SerializedName("om_ldng")
    public String loadingTitle;

    @SerializedName("email_safe_desc")
    public String safeDesc;

    @SerializedName("eb_check")
    public String ebCheck;

    @SerializedName("email_breach")
    public String emailBreach;

    /**
     * Used as the count text when the screen type is "email"; ccLeak below plays the same part for
     * "cc".
     */
    @SerializedName("ip2_el_fnd")
    public String emailLeak;

    @SerializedName("ip2_e_comp")
    public String emailComp;

    @SerializedName("ip2_cl_fnd")
    public String ccLeak;

    @SerializedName("ip2_c_comp")
    public String ccComp;

    @SerializedName("idp_cc_amc")
    public String ccAdd;

    @SerializedName("ccb_t")
    public String ccBreach;

    @SerializedName("idp_cc_anim")
    public String ccCheck;

    /**
     * Description shown for "cc" when the stored card count is above zero.
     */
    @SerializedName("idp_cc_yas")
    public String ccNoBreach;

    /**
     * Replaces the status text for "cc" when no card is stored, which puts the screen into its
     * no-cards state.
     */
    @SerializedName("no_cc")
    public String noCards;

    @SerializedName("idp_cc_t")
    public String ccBreachDetail;

    @SerializedName("breach_src")
    public String breachSource;

    @SerializedName("breach_dt")
    public String breachDate;

    @SerializedName("idp_cc_b1")
    public String breachCcB1;

    @SerializedName("idp_cc_b6")
    public String breachCcB6;

    @SerializedName("idp_cc_b9")
    public String breachCcB9;

    @SerializedName("idp_cc_v_p")
    public String dialog_line1;

    @SerializedName("idp_cc_v_p2")
    public String dialog_line2;

    @SerializedName("idp_cc_v_t")
    public String cardValidationTitle;

    @SerializedName("ok")
    public String ok;

    @SerializedName("cancel")
    public String cancel;

    @SerializedName("nw_prblm")
    public String networkProblem;

    @SerializedName("nw_er")
    public String networkError;

    @SerializedName("try_again_msg")
    public String tryAgainMsg;

    /**
     * This field, together with email, phone, zip, firstName, lastName and bankcode, gives the row
     * labels for leaked card fields, which BreachRepository.addCard pairs with values from the
     * breach data.
     */
    @SerializedName("Address")
    public String address;

    @SerializedName("id_protection")
    public String idProtection;

    @SerializedName("email")
    public String email;

    @SerializedName("ct")
    public String phone;

    @SerializedName("zip")
    public String zip;

    @SerializedName("name")
    public String firstName;

    @SerializedName("surname")
    public String lastname;

    @SerializedName("bankcode")
    public String bankcode;

    @SerializedName("ip_fnd_1")
    public String breachFound1;

    @SerializedName("ip_fnd_2")
    public String breachFound2;

    @SerializedName("ip_mr_1")
    public String breachFoundMore1;

    @SerializedName("ip_mr_desc_1")
    public String breachFoundMoreDesc1;

    @SerializedName("ip_mr_2")
    public String breachFoundMore2;

    @SerializedName("ip_mr_desc_2")
    public String breachFoundMoreDesc2;

    @SerializedName("idp_cc_b5")
    public String breachFoundMoreCc;

    @SerializedName("add_ip")
    public String addIP;

    @SerializedName("myc_t")
    public String manageCards;

    @SerializedName("breach_detal")
    public String breachDetail;

    @SerializedName("manage_credential")
    public String manageCredential;

    @SerializedName("max_idp_no")
    public String limitMsg;

    /**
     * Status text used instead of safeStatus when the view model is showing another address's
     * breaches.
     */
    @SerializedName("idp_f_chk_safe")
    public String fsSafe;

    @SerializedName("idp_f_chk_one_min")
    public String fsMin;

    @SerializedName("idp_f_chk_one_hr")
    public String fsHour;

    @SerializedName("idp_f_chk_one_day")
    public String fsDay;

    @SerializedName("idp_f_shr_urls")
    public String appUrls;

    @SerializedName("idp_f_shr_leak")
    public String leakShareText;

    @SerializedName("idp_f_shr_no_leak")
    public String noLeakShareText;


}
