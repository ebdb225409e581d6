/*
 * Immutable holder: all eight values are set once through the constructor and read back through
 * getters, with no setters. Being Serializable lets it go into an Intent extra, but that only
 * works if the list and its PriceDataBean elements can be serialized as well.
 */
package com.evdavik.caocaoclient.bean;

import com.evdavik.caocaoclient.response.OrderPriceResponse;

import java.io.Serializable;
import java.util.List;

/**
 * What the pay screen needs of an order: shown amount ("¥ 12.5"), id, number, surcharges, fee lines, agent and source.
 */
public class CreateOrderBean implements Serializable {
    private String money;
    private String orderid;
    private String orderno;
    private String specialPrice;
    private String timePrice;
    private List<OrderPriceResponse.DataBean.PriceDataBean> list;
    private String agantId;
    private String source;

    /**
     * Seven of the eight parameters are Strings taken by position, so swapping two of them, such
     * as orderid and orderno, still compiles and silently mixes up the values.
     */
    public CreateOrderBean(String money, String orderid, String orderno, String specialPrice, String timePrice, List<OrderPriceResponse.DataBean.PriceDataBean> list, String agantId, String source) {
        this.money = money;
        this.orderid = orderid;
        this.orderno = orderno;
        this.specialPrice = specialPrice;
        this.timePrice = timePrice;
        this.list = list;
        this.agantId = agantId;
        this.source = source;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public String getTimePrice() {
        return timePrice;
    }

    public List<OrderPriceResponse.DataBean.PriceDataBean> getList() {
        return list;
    }

    public String getAgantId() {
        return agantId;
    }

    public String getSource() {
        return source;
    }
}
