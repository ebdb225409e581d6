/*
 * Serializable, so it can be passed between screens; name and district can be changed later
 * through setters, while latitude and longitude are fixed at construction.
 */
package com.evdavik.caocaoclient.bean;

import java.io.Serializable;

/**
 * An address passed between screens: name is "name phone" or a place name, district the address text.
 */
public class StartAddressBean implements Serializable {
    private String name;
    private String district;
    private String latitude;
    private String longitude;

    /**
     * Takes latitude before longitude, the opposite order to the address beans that store lon
     * first.
     */
    public StartAddressBean(String name, String district, String latitude, String longitude) {
        this.name = name;
        this.district = district;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
