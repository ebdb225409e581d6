/*
 * Holds a member profile reply: one DataBean of profile fields under data, read and written
 * through plain accessors with no checks, conversion or derived values. Numeric fields are
 * primitives and text fields are Strings, so a field never set reads 0, 0.0 or null depending on
 * its type.
 */
package com.evdavik.caocaoclient.response;

/**
 * Member profile reply.
 */
public class UserInfoBeanResponse extends BaseResponse {
    /**
     * Null until set, so a reply without data leaves getData returning null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Profile fields as the server names them.
     */
    public static class DataBean {
        /**
         * Primitive int, so a missing value reads 0 rather than null.
         */
        private int memberId;
        private String userName;
        private String name;
        private String nickName;
        private String mobile;
        private String avatar;
        /**
         * Text as sent, not a code, so it is shown as is rather than mapped.
         */
        private String sexText;
        /**
         * Primitive int with no named constants here, so 0 is both the default and a possible
         * value.
         */
        private int status;
        /**
         * A double, so decimal amounts are held in binary floating point; for example 0.1 is not
         * stored exactly, and display code rounds it to a fixed number of places.
         */
        private double balance;
        /**
         * Primitive int; it reads 0 when never set.
         */
        private int integral;
        /**
         * Text as sent for the member's current level.
         */
        private String levelName;
        private String nextLevelName;
        /**
         * A String, not a number, so it is shown as sent and any comparison needs a parse first.
         */
        private String nextLevelNeed;
        /**
         * Primitive int; it reads 0 when never set.
         */
        private int registAgentId;
        private String registCity;
        /**
         * Primitive int; it reads 0 when never set.
         */
        private int nearbyStaff;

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
    }
}
