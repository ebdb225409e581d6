// Stand-in for the AMap (Gaode) Location SDK (not served here): a positioning device. Each startLocation reports,
// on the main thread, the position of the system properties amap.latitude / amap.longitude (default: the first
// place of stubs/resources/amap_places.txt) with the address of the nearest place of that table; error code 0.
package com.amap.api.location;

import android.content.Context;

import com.amap.standin.PlaceTable;

public class AMapLocationClient {
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    /** Releases the client: a position still on its way is no longer reported. */
    public void onDestroy() { listener = null; }

    /**
     * This reports once per call whatever onceLocation says; the SDK keeps reporting in continuous
     * mode.
     */
    public void startLocation() {
        double[] pos = PlaceTable.position();
        final AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(pos[0]);
        location.setLongitude(pos[1]);
        location.setTime(System.currentTimeMillis());
        if (option.needAddress) {
            PlaceTable.Place p = PlaceTable.byDistance(pos[0], pos[1]).get(0);
            location.province = p.province;
            location.city = p.city;
            location.district = p.district;
            location.street = p.street();
            location.streetNum = p.streetNum();
            location.aoiName = p.name;
        }
        PlaceTable.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLocationChanged(location);
            }
        });
    }
}
