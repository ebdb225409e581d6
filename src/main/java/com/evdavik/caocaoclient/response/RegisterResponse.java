package com.evdavik.caocaoclient.response;

/**
 * Register reply: same layout as the login reply.
 */
public class RegisterResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Profile fields as the server names them; token holds the session.
     */
    public static class DataBean {
        private int memberId;
        private String userName;
        private String name;
        private String nickName;
        private String mobile;
        private String avatar;
        private String sexText;
        private int status;
        private double balance;
        private int integral;
        private String levelName;
        private String nextLevelName;
        private String nextLevelNeed;
        private int registAgentId;
        private String registCity;
        private int nearbyStaff;
        private TokenBean token;

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSexText() {
            return sexText;
        }

        public void setSexText(String sexText) {
            this.sexText = sexText;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getNextLevelName() {
            return nextLevelName;
        }

        public void setNextLevelName(String nextLevelName) {
            this.nextLevelName = nextLevelName;
        }

        public String getNextLevelNeed() {
            return nextLevelNeed;
        }

        public void setNextLevelNeed(String nextLevelNeed) {
            this.nextLevelNeed = nextLevelNeed;
        }

        public int getRegistAgentId() {
            return registAgentId;
        }

        public void setRegistAgentId(int registAgentId) {
            this.registAgentId = registAgentId;
        }

        public String getRegistCity() {
            return registCity;
        }

        public void setRegistCity(String registCity) {
            this.registCity = registCity;
        }

        public int getNearbyStaff() {
            return nearbyStaff;
        }

        public void setNearbyStaff(int nearbyStaff) {
            this.nearbyStaff = nearbyStaff;
        }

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
