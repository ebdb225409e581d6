// Stand-in for the AMap (Gaode) Location SDK (not served here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
