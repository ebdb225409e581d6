// Stand-in for the AMap (Gaode) Search SDK (not served here).
package com.amap.api.services.route;

public class Path {
    private final float distance;

    Path(float distance) {
        this.distance = distance;
    }

    public float getDistance() { return distance; }
}
