/*
 * Holds a list of order rows. In each row, only the id, type, order status and pay status are
 * ints; every other value is a String, including weight, distance and coordinates, so callers must
 * parse any numbers themselves. Each side of an order has the same set of fields, with "send" for
 * the sender and "receipt" for the receiver. Every field, the list included, is null or 0 until
 * set.
 */
package com.evdavik.caocaoclient.response;

import java.util.List;

public class GetOrderListResponse extends BaseResponse {

    /**
     * sid : 0
     * orderType : 0
     * orderStatus : 0
     * payStatus : 0
     * sendname : string
     * sendmobile : string
     * sendaoi : string
     * receiptname : string
     * receiptmobile : string
     * receiptaoi : string
     * createDate : string
     * orderno : string
     */

    private List<DataBean> data;

    /**
     * Returns the stored list, not a copy, and null until set, so callers must null-check it and
     * should not modify it unless they mean to change this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order row. Its sender and receiver each have name, mobile, aoi, addr, house, lon and
     * lat, so code reading one side can mirror the other.
     */
    public static class DataBean {
        /**
         * An unset int reads 0, which cannot be told apart from a 0 that was actually set.
         */
        private int sid;
        /**
         * No constants here define what the type and status numbers mean, so comparisons elsewhere
         * must use the values the server sends.
         */
        private int orderType;
        private int orderStatus;
        private int payStatus;
        private String sendname;
        private String sendmobile;
        private String sendaoi;
        private String receiptname;
        private String receiptmobile;
        private String receiptaoi;
        /**
         * Kept as text; nothing here parses or formats the date.
         */
        private String createDate;
        private String orderno;
        /**
         * These four values are Strings even where they look numeric, e.g. a weight of "2.5".
         * Double.parseDouble on one throws if the value is null or not a number.
         */
        private String goodstype;
        private String distancestr;
        private String dispatchingtype;
        private String weight;

        /**
         * Address and house number are stored separately from sendaoi; joining them for display is
         * left to the caller.
         */
        private String sendaddr;
        private String sendhouse;
        /**
         * Coordinates arrive as text and must be parsed before use, e.g. "120.15" becomes 120.15.
         */
        private String sendlon;
        private String sendlat;

        private String receiptaddr;
        private String receipthouse;
        /**
         * Same text coordinates as the sender's, with the same parsing needs.
         */
        private String receiptlon;
        private String receiptlat;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getSendname() {
            return sendname;
        }

        public void setSendname(String sendname) {
            this.sendname = sendname;
        }

        public String getSendmobile() {
            return sendmobile;
        }

        public void setSendmobile(String sendmobile) {
            this.sendmobile = sendmobile;
        }

        public String getSendaoi() {
            return sendaoi;
        }

        public void setSendaoi(String sendaoi) {
            this.sendaoi = sendaoi;
        }

        public String getReceiptname() {
            return receiptname;
        }

        public void setReceiptname(String receiptname) {
            this.receiptname = receiptname;
        }

        public String getReceiptmobile() {
            return receiptmobile;
        }

        public void setReceiptmobile(String receiptmobile) {
            this.receiptmobile = receiptmobile;
        }

        public String getReceiptaoi() {
            return receiptaoi;
        }

        public void setReceiptaoi(String receiptaoi) {
            this.receiptaoi = receiptaoi;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }


        /**
         * Each getter below returns its raw String unchanged, or null if the value was never set.
         */
        public String getGoodstype() {
            return goodstype;
        }

        public void setGoodstype(String goodstype) {
            this.goodstype = goodstype;
        }

        public String getDistancestr() {
            return distancestr;
        }

        public void setDistancestr(String distancestr) {
            this.distancestr = distancestr;
        }

        public String getDispatchingtype() {
            return dispatchingtype;
        }

        public void setDispatchingtype(String dispatchingtype) {
            this.dispatchingtype = dispatchingtype;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getSendaddr() {
            return sendaddr;
        }

        public void setSendaddr(String sendaddr) {
            this.sendaddr = sendaddr;
        }

        public String getSendhouse() {
            return sendhouse;
        }

        public void setSendhouse(String sendhouse) {
            this.sendhouse = sendhouse;
        }

        public String getSendlon() {
            return sendlon;
        }

        public void setSendlon(String sendlon) {
            this.sendlon = sendlon;
        }

        public String getSendlat() {
            return sendlat;
        }

        public void setSendlat(String sendlat) {
            this.sendlat = sendlat;
        }

        public String getReceiptaddr() {
            return receiptaddr;
        }

        public void setReceiptaddr(String receiptaddr) {
            this.receiptaddr = receiptaddr;
        }

        public String getReceipthouse() {
            return receipthouse;
        }

        public void setReceipthouse(String receipthouse) {
            this.receipthouse = receipthouse;
        }

        public String getReceiptlon() {
            return receiptlon;
        }

        public void setReceiptlon(String receiptlon) {
            this.receiptlon = receiptlon;
        }

        /**
         * Returns the raw latitude text; a null here means the value was never set.
         */
        public String getReceiptlat() {
            return receiptlat;
        }

        public void setReceiptlat(String receiptlat) {
            this.receiptlat = receiptlat;
        }
    }
}
