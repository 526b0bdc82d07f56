package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The VPN backend's answer to a credentials request: a header (code 1 is success) and the VPN
 * user name and password.
 */
public class VpnGenerateToken {

    @SerializedName("header")
    private VPNAccessTokenResponse.Header header;

    @SerializedName("body")
    private Body body;

    public VPNAccessTokenResponse.Header getHeader() {
        return header;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        @SerializedName("vpnUsername")
        private String vpnUsername;

        @SerializedName("vpnPassword")
        private String vpnPassword;

        public String getVpnUsername() {
            return vpnUsername;
        }

        public String getVpnPassword() {
            return vpnPassword;
        }
    }
}
