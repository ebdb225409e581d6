// Stand-in for the AMap (Gaode) Search SDK (not served here).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
