package com.evdavik.caocaoclient.response;

import java.util.List;

/**
 * Reply to "order again": the addresses and remark of the old order.
 */
public class AgainOneDanResponse extends BaseResponse {
    /**
     * Gson leaves this null when the reply has no "data" key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * records lists the address ids the order used.
     */
    public static class DataBean {
        private String remark;
        /**
         * Null when the key is absent, so callers check before iterating.
         */
        private List<RecordsBean> records;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * addrtype 1 is the sender address, 2 the receiver address.
         */
        public static class RecordsBean {
            /**
             * Both ints default to 0 when missing, and addrtype 0 matches neither address type.
             */
            private int sid;
            private int addrtype;

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public int getAddrtype() {
                return addrtype;
            }

            public void setAddrtype(int addrtype) {
                this.addrtype = addrtype;
            }
        }
    }
}
