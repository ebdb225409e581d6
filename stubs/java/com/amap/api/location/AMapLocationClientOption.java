// Stand-in for the AMap (Gaode) Location SDK (not served here): the options a location client keeps.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean needAddress = true, onceLocation, onceLocationLatest;

    public void setLocationMode(AMapLocationMode mode) { locationMode = mode; }

    public void setNeedAddress(boolean needAddress) { this.needAddress = needAddress; }

    public void setOnceLocation(boolean onceLocation) { this.onceLocation = onceLocation; }

    public void setOnceLocationLatest(boolean onceLocationLatest) { this.onceLocationLatest = onceLocationLatest; }
}
