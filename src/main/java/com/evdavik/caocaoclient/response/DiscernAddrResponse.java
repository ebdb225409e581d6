/*
 * Holds the result of splitting one pasted text into a contact name, a phone number, three region
 * levels and the rest of the address. The reply carries this as its single data payload. The
 * nested bean is a plain holder with one getter and setter per part and no checks. Its fields
 * start as null, so a part the reply leaves out stays null rather than empty.
 */
package com.evdavik.caocaoclient.response;

/**
 * A pasted "name phone address" text split into its parts.
 */
public class DiscernAddrResponse extends BaseResponse {
    /**
     * Null until setData is called, so check it before reading any part.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Empty strings for parts not found.
     */
    public static class DataBean {
        /**
         * The six parts are independent strings, and nothing here joins them back into one address
         * line.
         */
        private String name;
        private String phone;
        private String province;
        private String city;
        private String county;
        private String addr;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }
    }
}
