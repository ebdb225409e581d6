package com.evdavik.caocaoclient.bean;

/**
 * Order push extra; data is the order id.
 */
public class PushOrderBean {
    /**
     * Order id as an int; stays 0 when the extra has no data.
     */
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
