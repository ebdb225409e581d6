// Stand-in for the AMap (Gaode) Search SDK (not served here).
package com.amap.api.services.route;

public class WalkPath extends Path {
    WalkPath(float distance) {
        super(distance);
    }
}
