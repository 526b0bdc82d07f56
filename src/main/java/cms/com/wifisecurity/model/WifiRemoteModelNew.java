/*
 * Gson target for the remote-config JSON of display strings. Each field is filled from the key in
 * its @SerializedName, and for several fields that key differs from the Java name, e.g. "ws2_yes"
 * fills sIwantContinu. A key absent from the JSON leaves its field null, and JSON keys with no
 * matching field are ignored. The dialog activities read the fields directly for their titles,
 * lines and button labels.
 */
package cms.com.wifisecurity.model;

import com.google.gson.annotations.SerializedName;

public class WifiRemoteModelNew {

    @SerializedName("ws_connected")
    public String ws_connected;
    @SerializedName("ws_not_safe")
    public String ws_not_safe;
    /**
     * This key and "no" supply the button labels of the GPS prompt.
     */
    @SerializedName("yes")
    public String yes;
    @SerializedName("no")
    public String no;
    /**
     * Confirm label of the change-network dialog, read from key "ws2_yes".
     */
    @SerializedName("ws2_yes")
    public String sIwantContinu;
    /**
     * Reject label of the change-network dialog, read from key "ws2_no".
     */
    @SerializedName("ws2_no")
    public String iWillStaySafe;
    @SerializedName("ws2_not_sec")
    public String ws2_not_sec;
    @SerializedName("ws2_sec")
    public String ws2_sec;
    @SerializedName("ws2_wifis")
    public String wifiSecurityis;
    @SerializedName("ws2_not_pp")
    public String ws2_not_pp;

    /**
     * Read from key "ws2_inactive"; the Java name starts with a capital letter.
     */
    @SerializedName("ws2_inactive")
    public String Inactive;

    @SerializedName("active")
    public String active;

    @SerializedName("ok")
    public String ok;
    @SerializedName("cancel")
    public String cancel;

    @SerializedName("activate")
    public String activate;

    @SerializedName("ws_available")
    public String ws_available;

    /**
     * Read from the short key "ld".
     */
    @SerializedName("ld")
    public String loading;

    @SerializedName("ws_sec")
    public String ws_sec;

    /**
     * This key and "ws_con_nw" fill the two lines shown when the network's security is "(Open)".
     */
    @SerializedName("ws_open")
    public String ws_open;

    /**
     * Status text of the change-network dialog, shown whatever the network's security.
     */
    @SerializedName("ws_not_secure")
    public String ws_not_secure;

    /**
     * This key and "ws_continue" fill the two lines shown for any security other than "(Open)".
     */
    @SerializedName("ws_nt_safe")
    public String ws_nt_safe;

    @SerializedName("ws_continue")
    public String ws_continue;

    @SerializedName("ws_con_nw")
    public String ws_con_nw;

    @SerializedName("password")
    public String password;

    @SerializedName("ws_con")
    public String ws_con;

    @SerializedName("ws_dicon")
    public String ws_dicon;

    @SerializedName("ws_show")
    public String ws_show;

    @SerializedName("ws_hide")
    public String ws_hide;

    @SerializedName("ws_speed")
    public String ws_speed;

    @SerializedName("ws_sn")
    public String ws_sn;
    @SerializedName("ws_gateway")
    public String ws_gateway;

    @SerializedName("ws_dns_1")
    public String ws_dns_1;

    @SerializedName("ws_dns_2")
    public String ws_dns_2;

    @SerializedName("ws_sp")
    public String ws_sp;

    @SerializedName("ws_pr")
    public String ws_pr;

    @SerializedName("ws_sm")
    public String ws_sm;

    @SerializedName("ws_ip")
    public String ws_ip;

    @SerializedName("ws_t")
    public String ws_t;

    @SerializedName("ws_tap")
    public String ws_tap;
    @SerializedName("ws_safe")
    public String ws_safe;
    @SerializedName("ws_mac")
    public String ws_mac;
}
