/*
 * Holds a price quote: an id for the quote, the price before and after the coupon, two further
 * price parts and a list of named fee lines. Only the fee lines are Serializable, so that a
 * quote's breakdown can travel inside CreateOrderBean; the outer beans are not.
 */
package com.evdavik.caocaoclient.response;

import java.io.Serializable;
import java.util.List;

/**
 * Price quote for an order.
 */
public class OrderPriceResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * priceId names this quote; the order is created with it. price is before the coupon, payPrice what is paid.
     */
    public static class DataBean {
        /**
         * Text only. Nothing here ties it to the amounts, so keep the id and the amounts from the
         * same reply.
         */
        private String priceId;
        private double price;
        /**
         * For example, a price of 20.0 with a 5.0 coupon gives a payPrice of 15.0. Both numbers
         * come from the reply and are not computed here.
         */
        private double payPrice;
        private double specialPrice;
        private double timePrice;
        private List<PriceDataBean> priceData;

        public String getPriceId() {
            return priceId;
        }

        public void setPriceId(String priceId) {
            this.priceId = priceId;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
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

        public List<PriceDataBean> getPriceData() {
            return priceData;
        }

        public void setPriceData(List<PriceDataBean> priceData) {
            this.priceData = priceData;
        }

        /**
         * One line of the fee breakdown; carried inside CreateOrderBean, so Serializable.
         */
        public static class PriceDataBean implements Serializable {
            private String name;
            /**
             * A string, though the totals above are doubles, so each line's amount is kept exactly
             * as the reply wrote it.
             */
            private String price;

            /**
             * Equivalent to the implicit default constructor. Keep it public if another
             * constructor is added, so that a no-argument one still exists.
             */
            public PriceDataBean() {
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
