// Stand-in for the AMap (Gaode) Search SDK (not served here): geocoding and reverse geocoding from the place table
// stubs/resources/amap_places.txt, answered on the main thread with code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.standin.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

    /** Reverse geocoding: the address of the nearest place; its POIs are the places within the radius. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        // latLonType is never read, so a GPS point is taken as an AMap one, unlike the SDK, which
        // converts GPS input first.
        double lat = query.point.getLatitude(), lon = query.point.getLongitude();
        List<PlaceTable.Place> near = PlaceTable.byDistance(lat, lon);
        List<PoiItem> pois = new ArrayList<>();
        for (PlaceTable.Place p : near) {
            if (pois.isEmpty() || PlaceTable.distance(lat, lon, p.lat, p.lon) <= query.radius) pois.add(new PoiItem(p));
        }
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(near.get(0), pois));
        PlaceTable.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /**
     * Geocoding: the places of the city whose name or address the text (less its leading province and city)
     * contains or is part of; failing those, the places of a district the text names.
     */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>(), inDistrict = new ArrayList<>();
        String text = query.locationName == null ? "" : query.locationName.trim();
        for (PlaceTable.Place p : PlaceTable.all()) {
            if (!PlaceTable.inCity(p, query.city)) continue;
            String rest = text;
            if (rest.startsWith(p.province)) rest = rest.substring(p.province.length());
            if (rest.startsWith(p.city)) rest = rest.substring(p.city.length());
            if (rest.isEmpty()) continue;
            String full = p.district + p.township + p.address + p.name;
            LatLonPoint point = new LatLonPoint(p.lat, p.lon);
            if (full.contains(rest) || rest.contains(p.name) || rest.contains(p.address)) {
                found.add(new GeocodeAddress(point));
            } else if (rest.contains(p.district)) {
                inDistrict.add(new GeocodeAddress(point));
            }
        }
        final GeocodeResult result = new GeocodeResult(found.isEmpty() ? inDistrict : found);
        PlaceTable.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
