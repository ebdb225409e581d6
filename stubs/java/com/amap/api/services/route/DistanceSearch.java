// Stand-in for the AMap (Gaode) Search SDK (not served here): straight-line (haversine) distance in metres from
// each origin to the destination, answered on the main thread with code 1000.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.standin.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }

    public static class DistanceQuery {
        List<LatLonPoint> origins = new ArrayList<>();
        LatLonPoint destination;
        int type;

        public void setOrigins(List<LatLonPoint> origins) { this.origins = origins; }

        public void setDestination(LatLonPoint destination) { this.destination = destination; }

        /**
         * The type is kept but never read: every item is the straight-line distance, while the SDK
         * gives a driving distance when that type is asked for.
         */
        public void setType(int type) { this.type = type; }
    }

    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) { this.listener = listener; }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        List<DistanceItem> items = new ArrayList<>();
        for (LatLonPoint o : query.origins) {
            items.add(new DistanceItem((float) PlaceTable.distance(o.getLatitude(), o.getLongitude(),
                    query.destination.getLatitude(), query.destination.getLongitude())));
        }
        final DistanceResult result = new DistanceResult(items);
        PlaceTable.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onDistanceSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
