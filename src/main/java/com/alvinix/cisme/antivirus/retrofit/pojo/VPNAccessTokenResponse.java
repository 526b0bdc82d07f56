package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

/** Answer of the VPN backend's auth/v1/accessToken call: a header with the code, a body with the token. */
public class VPNAccessTokenResponse {

    @SerializedName("header")
    private Header header;

    @SerializedName("body")
    private Body body;

    public Header getHeader() {
        return header;
    }

    public Body getBody() {
        return body;
    }

    public static class Header {
        @SerializedName("response_code")
        private int code;

        public int getCode() {
            return code;
        }
    }

    public static class Body {
        @SerializedName("access_token")
        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }
    }
}
