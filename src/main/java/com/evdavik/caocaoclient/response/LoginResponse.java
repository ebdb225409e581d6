package com.evdavik.caocaoclient.response;

/**
 * Login reply: the member profile and its tokens.
 */
public class LoginResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The member profile, as the user info reply has it, plus token, which holds the session.
     */
    public static class DataBean extends UserInfoBeanResponse.DataBean {
        /**
         * Gson also fills every field inherited from UserInfoBeanResponse.DataBean, so a profile
         * field added there is read from the login reply too. token is null if its key is absent.
         */
        private TokenBean token;

        public TokenBean getToken() {
            return token;
        }

        public void setToken(TokenBean token) {
            this.token = token;
        }

        /**
         * Access token for the "token" header and the refresh token that renews it, each with its expiry time.
         */
        public static class TokenBean {
            /**
             * The expiry values stay raw strings; nothing here parses them or compares them with
             * the clock. GetAccessCodeResponse uses the same two access key names.
             */
            private String accessToken;
            private String accessExpires;
            private String refreshToken;
            private String refreshExpires;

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

            public String getRefreshToken() {
                return refreshToken;
            }

            public void setRefreshToken(String refreshToken) {
                this.refreshToken = refreshToken;
            }

            public String getRefreshExpires() {
                return refreshExpires;
            }

            public void setRefreshExpires(String refreshExpires) {
                this.refreshExpires = refreshExpires;
            }
        }
    }
}
