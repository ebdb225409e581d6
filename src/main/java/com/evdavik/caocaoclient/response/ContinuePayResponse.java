/*
 * Holds a payment response whose single data object carries two ids, three amounts and a list of
 * labelled fee items. Each field stays at its Java default until set: 0 for numbers, null for the
 * list and strings.
 */
package com.evdavik.caocaoclient.response;

import java.util.List;

public class ContinuePayResponse extends BaseResponse {
    /**
     * data : {"agentSid":0,"sid":0,"payAmount":0,"specialPrice":0,"timePrice":0,"feeinfo":[{"key":"...","value":0}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Amounts are doubles and the ids are ints. Nothing here derives one amount from another, so
     * each holds exactly what was set.
     */
    public static class DataBean {
        /**
         * agentSid : 0
         * sid : 0
         * payAmount : 0
         * specialPrice : 0
         * timePrice : 0
         * feeinfo : [{"key":"...","value":0}]
         */

        private int agentSid;
        private int sid;
        private double payAmount;
        private double specialPrice;
        private double timePrice;
        /**
         * Nothing initializes this list, so it is null until set. Callers iterating it must check
         * for null first.
         */
        private List<FeeinfoBean> feeinfo;

        public int getAgentSid() {
            return agentSid;
        }

        public void setAgentSid(int agentSid) {
            this.agentSid = agentSid;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public double getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(double specialPrice) {
            this.specialPrice = specialPrice;
        }

        public double getTimePrice() {
            return timePrice;
        }

        public void setTimePrice(double timePrice) {
            this.timePrice = timePrice;
        }

        /**
         * Returns the stored list itself, so changes made through it change this object.
         */
        public List<FeeinfoBean> getFeeinfo() {
            return feeinfo;
        }

        public void setFeeinfo(List<FeeinfoBean> feeinfo) {
            this.feeinfo = feeinfo;
        }

        /**
         * One fee line: key is its text label and value its amount. A response can contain several
         * of these.
         */
        public static class FeeinfoBean {
            /**
             * key : ...
             * value : 0
             */

            private String key;
            /**
             * Stored as a double, so decimal amounts such as 0.1 are kept only approximately.
             */
            private double value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }
    }
}
