/*
 * Gson model of the order-creation reply, whose data gives the new order's numeric id and its
 * order number string.
 */
package com.evdavik.caocaoclient.response;

/**
 * Reply to a new order.
 */
public class CreateOrderResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Id and number of the created order.
     */
    public static class DataBean {
        /**
         * An int, so it reads 0 when the reply lacks orderId, since Gson leaves it unset.
         */
        private int orderId;
        private String orderno;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }
    }
}
