// Stand-in for the AMap (Gaode) Search SDK (not served here).
package com.amap.api.services.route;

public class DrivePath extends Path {
    DrivePath(float distance) {
        super(distance);
    }
}
