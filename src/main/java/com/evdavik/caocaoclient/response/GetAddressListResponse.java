/*
 * Models the reply listing a member's saved addresses, split into a labelled list and an
 * unlabelled list. LsbrlListBean adds nothing to ListBean, so entries from both lists can be
 * handled by the same code. The contact name is bound to the JSON key "name" through Gson's
 * SerializedName, whatever the Java field is called. Every bean is a mutable holder with no
 * validation.
 */
package com.evdavik.caocaoclient.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Saved addresses of a member.
 */
public class GetAddressListResponse extends BaseResponse {
    /**
     * Null until set, and the two lists inside it can each be null on their own.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * lsbrlList holds the three labelled addresses (home, company, shop, in that order); list holds the others.
     */
    public static class DataBean {
        /**
         * Entries keep the order the reply gives them in.
         */
        private List<ListBean> list;
        /**
         * The slots are fixed by position. Dropping an unset entry instead of keeping it with
         * empty fields would shift the company address into the home slot.
         */
        private List<LsbrlListBean> lsbrlList;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<LsbrlListBean> getLsbrlList() {
            return lsbrlList;
        }

        public void setLsbrlList(List<LsbrlListBean> lsbrlList) {
            this.lsbrlList = lsbrlList;
        }

        /**
         * An unlabelled address.
         */
        public static class ListBean {
            private int sid;
            /**
             * This is the same int code that GetAddressResponse.DataBean documents as 0 plain, 1
             * home, 2 company and 3 shop.
             */
            private int addrLabel;
            /**
             * sex holds the numeric code and sexText its display form. Both are taken from the
             * reply, and nothing here keeps them in step.
             */
            private int sex;
            private String sexText;
            /**
             * Gson maps this field under the key "name". Renaming the Java field leaves the
             * mapping unchanged, but editing the annotation value breaks it.
             */
            @SerializedName("name")
            private String nameX;
            private String mobile;
            private String addr;
            private String districtCode;
            private String townShip;
            /**
             * Spelled addraoi here but addrAoi in GetAddressResponse, so with Gson's default field
             * naming the two match different keys.
             */
            private String addraoi;
            private String addrHouse;
            /**
             * Coordinates are strings, so callers must parse them. They must also expect empty
             * text from labelled slots that are not set yet.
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

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getSexText() {
                return sexText;
            }

            public void setSexText(String sexText) {
                this.sexText = sexText;
            }

            public String getNameX() {
                return nameX;
            }

            public void setNameX(String nameX) {
                this.nameX = nameX;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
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

            public String getAddraoi() {
                return addraoi;
            }

            public void setAddraoi(String addraoi) {
                this.addraoi = addraoi;
            }

            public String getAddrHouse() {
                return addrHouse;
            }

            public void setAddrHouse(String addrHouse) {
                this.addrHouse = addrHouse;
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

        /**
         * A labelled address; empty fields when the label is not set yet.
         */
        public static class LsbrlListBean extends ListBean {
        }
    }
}
