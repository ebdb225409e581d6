/*
 * Carries one page of a member's coupons. Each coupon has an id, its face value, the order minimum
 * it needs and the dates it is valid between. With Gson's default field naming, the snake_case
 * names are what match the reply keys, so renaming them breaks the mapping.
 */
package com.evdavik.caocaoclient.response;

import java.util.List;

/**
 * Coupons of a member, one page.
 */
public class GetCouponListResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * use_money is the minimum order amount; dates bound the validity.
     */
    public static class DataBean {
        private int sid;
        /**
         * Amounts are doubles, so comparisons against use_money can hit rounding; for example, 0.1
         * + 0.2 does not equal 0.3 exactly.
         */
        private double money;
        private double use_money;
        /**
         * Dates stay raw strings, and nothing here parses them or checks that the start comes
         * before the end.
         */
        private String use_start_date;
        private String use_end_date;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getUse_money() {
            return use_money;
        }

        public void setUse_money(double use_money) {
            this.use_money = use_money;
        }

        public String getUse_start_date() {
            return use_start_date;
        }

        public void setUse_start_date(String use_start_date) {
            this.use_start_date = use_start_date;
        }

        public String getUse_end_date() {
            return use_end_date;
        }

        public void setUse_end_date(String use_end_date) {
            this.use_end_date = use_end_date;
        }
    }
}
