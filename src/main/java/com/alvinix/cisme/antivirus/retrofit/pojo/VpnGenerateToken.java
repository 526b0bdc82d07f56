package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

/** Answer of the VPN backend's vam/v1/generate call: a header with the code, a body with the VPN account. */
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
        @SerializedName("vpn_username")
        private String vpnUsername;

        @SerializedName("vpn_password")
        private String vpnPassword;

        public String getVpnUsername() {
            return vpnUsername;
        }

        public String getVpnPassword() {
            return vpnPassword;
        }
    }
}
