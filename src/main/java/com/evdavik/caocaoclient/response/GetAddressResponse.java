/*
 * Describes one stored address: the contact, the address text split into full, area and house
 * parts, the district code and township, and the position. The fields mirror
 * GetAddressListResponse.ListBean, but this bean has no sexText and spells the area field addrAoi.
 * Because of that, the two cannot be copied into each other by field name alone.
 */
package com.evdavik.caocaoclient.response;

/**
 * One saved address.
 */
public class GetAddressResponse extends BaseResponse {
    /**
     * Null until setData is called, so check it before reading the address.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * addrLabel: 0 plain, 1 home, 2 company, 3 shop. sex: 0 male, 1 female.
     */
    public static class DataBean {
        private int sid;
        /**
         * Any int is kept as given; nothing here checks that the value lies in 0 to 3.
         */
        private int addrLabel;
        private String name;
        private String mobile;
        /**
         * Stored as a bare code with no display text field beside it, so callers map 0 and 1 to
         * text themselves. An absent field reads as 0.
         */
        private int sex;
        private String addr;
        private String addrAoi;
        private String addrHouse;
        /**
         * districtCode and townShip are passed through as received strings, with no lookup or
         * check.
         */
        private String districtCode;
        private String townShip;
        /**
         * lon and lat are strings, not numbers. Parse them before use, for example with
         * Double.parseDouble, which throws NumberFormatException on empty text.
         */
        private String lon;
        private String lat;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public int getAddrLabel() {
            return addrLabel;
        }

        public void setAddrLabel(int addrLabel) {
            this.addrLabel = addrLabel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAddrAoi() {
            return addrAoi;
        }

        public void setAddrAoi(String addrAoi) {
            this.addrAoi = addrAoi;
        }

        public String getAddrHouse() {
            return addrHouse;
        }

        public void setAddrHouse(String addrHouse) {
            this.addrHouse = addrHouse;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getTownShip() {
            return townShip;
        }

        public void setTownShip(String townShip) {
            this.townShip = townShip;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }
}
