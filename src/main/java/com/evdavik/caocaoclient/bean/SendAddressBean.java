/*
 * Immutable set of seven strings describing the buy address, filled once by the constructor and
 * read through getters.
 */
package com.evdavik.caocaoclient.bean;

/**
 * Buy address of a "buy" order; all fields empty for "buy nearby".
 */
public class SendAddressBean {
    private String sendName;
    private String sendMobile;
    private String sendAddr;
    private String sendAddrAoi;
    private String sendAddrHouse;
    private String sendLon;
    private String sendLat;

    /**
     * Arguments go in field order, with longitude before latitude, unlike StartAddressBean;
     * because all seven are Strings, the compiler does not catch a swapped pair.
     */
    public SendAddressBean(String sendName, String sendMobile, String sendAddr, String sendAddrAoi, String sendAddrHouse, String sendLon, String sendLat) {
        this.sendName = sendName;
        this.sendMobile = sendMobile;
        this.sendAddr = sendAddr;
        this.sendAddrAoi = sendAddrAoi;
        this.sendAddrHouse = sendAddrHouse;
        this.sendLon = sendLon;
        this.sendLat = sendLat;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public String getSendAddr() {
        return sendAddr;
    }

    public String getSendAddrAoi() {
        return sendAddrAoi;
    }

    public String getSendAddrHouse() {
        return sendAddrHouse;
    }

    public String getSendLon() {
        return sendLon;
    }

    public String getSendLat() {
        return sendLat;
    }
}
