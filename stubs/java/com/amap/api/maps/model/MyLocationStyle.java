// Stand-in for the AMap (Gaode) 3D Map SDK (not served here): the style of the my-location dot, kept only.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int strokeColor, radiusFillColor, myLocationType;
    private float strokeWidth;
    private long interval;
    private boolean showMyLocation = true;

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }
}
