/*
 * Gson splits the answer into a header and a body. Either one is null when its key is absent, so
 * check the header and its code before reading the body.
 */
package com.alvinix.cisme.antivirus.retrofit.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The VPN backend's answer to an access-token request: a header (code 1 is success) and the token.
 */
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

    /**
     * This is public and static because VpnGenerateToken reuses this same Header for its own
     * answer.
     */
    public static class Header {
        @SerializedName("code")
        private int code;

        @SerializedName("message")
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * This Body holds only accessToken. VpnGenerateToken declares its own Body for the
     * credentials.
     */
    public static class Body {
        @SerializedName("accessToken")
        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }
    }
}
