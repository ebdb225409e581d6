/*
 * Holds a reply listing recharge items, each with a numeric sid, an amount kept as text, a remark
 * and a list of description lines; the accessors store and return fields with no checks or
 * conversion.
 */
package com.evdavik.caocaoclient.response;

import java.util.List;

/**
 * Recharge amounts offered to a member.
 */
public class RechargeItemResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * descList describes the bonus of the item.
     */
    public static class DataBean {
        /**
         * Primitive, so it reads 0 when never set.
         */
        private int sid;
        /**
         * Kept as a String, so any arithmetic on it needs an explicit parse by the caller.
         */
        private String money;
        private String remark;
        /**
         * Null when never set, not an empty list, so callers iterating it must check for null
         * first.
         */
        private List<String> descList;

        public DataBean() {
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<String> getDescList() {
            return descList;
        }

        public void setDescList(List<String> descList) {
            this.descList = descList;
        }
    }
}
