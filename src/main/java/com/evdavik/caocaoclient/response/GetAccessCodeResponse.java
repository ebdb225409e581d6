/*
 * Wraps the token refresh reply: data holds only the replacement access token and its expiry, with
 * no refresh token of its own.
 */
package com.evdavik.caocaoclient.response;

/**
 * Token refresh reply: a new access token and its expiry.
 */
public class GetAccessCodeResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Expiry is a date-time string.
     */
    public static class DataBean {
        /**
         * Both fields are kept as raw strings.
         */
        private String accessToken;
        /**
         * Nothing here parses the expiry or compares it with the clock, so callers must do that
         * themselves.
         */
        private String accessExpires;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAccessExpires() {
            return accessExpires;
        }

        public void setAccessExpires(String accessExpires) {
            this.accessExpires = accessExpires;
        }
    }
}
