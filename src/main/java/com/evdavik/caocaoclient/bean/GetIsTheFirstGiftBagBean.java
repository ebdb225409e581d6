package com.evdavik.caocaoclient.bean;

/**
 * Typed view of a gift bag reply whose data is an object.
 */
public class GetIsTheFirstGiftBagBean {
    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * sid names the gift bag scheme; gift_money is its amount.
     */
    public static class DataBean {
        private int sid;
        /**
         * Amount is kept as text, as received.
         */
        private String gift_money;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getGift_money() {
            return gift_money;
        }

        public void setGift_money(String gift_money) {
            this.gift_money = gift_money;
        }
    }
}
