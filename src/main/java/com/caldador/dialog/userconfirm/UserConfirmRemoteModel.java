/*
 * Gson target for the remote-config JSON kept in preferences; each field takes the display string
 * stored under its annotated key. Keys absent from the JSON leave their fields null, and dialog
 * text built from them is then null too.
 */
package com.caldador.dialog.userconfirm;

import com.google.gson.annotations.SerializedName;

public class UserConfirmRemoteModel {
    /**
     * Gson matches each annotated name exactly, whitespace included, so a key must equal the
     * stored JSON key character for character.
     */
    @SerializedName("lgn_rq")
    public String loginRequired;

    @SerializedName("lgn_desc")
    public String loginDesc;

    @SerializedName("perhap")
    public String perhaps;

    @SerializedName("nw_conn_nt_available")
    public String nointernet;

    @SerializedName("tr_ag")
    public String tryAgain;

    @SerializedName("ac_req")
    public String actionRequired;

    @SerializedName("attention")
    public String attentionRequired;

    @SerializedName("pf_txt")
    public String premium;

    @SerializedName("pf_desc ")
    public String premiumDesc;

    @SerializedName("ok")
    public String ok;

    @SerializedName("cancel")
    public String cancel;

    @SerializedName("ena_bg")
    public String enableBackground;

    @SerializedName("nd_no_hist")
    public String noHistory;

    @SerializedName("id_pr_mask")
    public String ipMask;

    @SerializedName("vpn_enable")
    public String vpnDisable;

    @SerializedName("single_vpn")
    public String singleVPN;
}
