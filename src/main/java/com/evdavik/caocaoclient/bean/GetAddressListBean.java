/*
 * Holds one saved address, set in full by the constructor; only sid, name, mobile, addr, addraoi
 * and addrHouse can be read back.
 */
package com.evdavik.caocaoclient.bean;

/**
 * A saved address as listed on the home page and in the address settings.
 */
public class GetAddressListBean {
    private int sid;
    private int addrLabel;
    private int sex;
    private String sexText;
    private String name;
    private String mobile;
    private String addr;
    private String districtCode;
    private String townShip;
    private String addraoi;
    private String addrHouse;
    /**
     * Coordinates are kept as text, so any numeric use must parse them first.
     */
    private String lon;
    private String lat;

    /**
     * Takes thirteen positional arguments: three ints, then ten Strings, so mixing up two of the
     * Strings still compiles. Longitude comes before latitude here, the reverse of
     * StartAddressBean's constructor.
     */
    public GetAddressListBean(int sid, int addrLabel, int sex, String sexText, String name, String mobile, String addr, String districtCode, String townShip, String addraoi, String addrHouse, String lon, String lat) {
        this.sid = sid;
        this.addrLabel = addrLabel;
        this.sex = sex;
        this.sexText = sexText;
        this.name = name;
        this.mobile = mobile;
        this.addr = addr;
        this.districtCode = districtCode;
        this.townShip = townShip;
        this.addraoi = addraoi;
        this.addrHouse = addrHouse;
        this.lon = lon;
        this.lat = lat;
    }

    public int getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddr() {
        return addr;
    }

    public String getAddraoi() {
        return addraoi;
    }

    public String getAddrHouse() {
        return addrHouse;
    }
}
