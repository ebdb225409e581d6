/*
 * Holds a list of balance-change records. Each record has the before, after and change amounts, a
 * change type, a serial number and a creation date. Both this class and its records implement
 * Serializable so they can be written out with Java serialization.
 */
package com.evdavik.caocaoclient.response;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with its records, so a response with a non-empty list can be put into an Intent.
 */
public class RechargeGetRecordResponse extends BaseResponse implements Serializable {

    /**
     * Serializing this works only if the concrete list class is Serializable, as ArrayList is.
     * BaseResponse does not implement Serializable, so code and message are not written and come
     * back null after deserialization.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each record must stay Serializable, because the list it sits in is written out with the
     * response.
     */
    public static class DataBean implements Serializable {
        private int sid;
        private String ser_no;
        /**
         * All three amounts are stored exactly as set; no code here checks that they agree with
         * one another.
         */
        private double before_change;
        private double after_change;
        private double change_value;
        /**
         * An int whose meaning is not defined in this class.
         */
        private int change_type;
        private String create_date;
        /**
         * The capitalized field name means JSON mapping by field name expects the key "RowIndex"
         * exactly.
         */
        private int RowIndex;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getSer_no() {
            return ser_no;
        }

        public void setSer_no(String ser_no) {
            this.ser_no = ser_no;
        }

        public double getBefore_change() {
            return before_change;
        }

        public void setBefore_change(double before_change) {
            this.before_change = before_change;
        }

        public double getAfter_change() {
            return after_change;
        }

        public void setAfter_change(double after_change) {
            this.after_change = after_change;
        }

        public double getChange_value() {
            return change_value;
        }

        public void setChange_value(double change_value) {
            this.change_value = change_value;
        }

        public int getChange_type() {
            return change_type;
        }

        public void setChange_type(int change_type) {
            this.change_type = change_type;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public int getRowIndex() {
            return RowIndex;
        }

        public void setRowIndex(int RowIndex) {
            this.RowIndex = RowIndex;
        }
    }
}
