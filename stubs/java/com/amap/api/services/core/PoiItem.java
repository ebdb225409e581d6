// Stand-in for the AMap (Gaode) Search SDK (not served here): a place of the stand-in's place table.
package com.amap.api.services.core;

import com.amap.standin.PlaceTable;

public class PoiItem {
    private final PlaceTable.Place place;
    private final LatLonPoint point;

    public PoiItem(PlaceTable.Place place) {
        this.place = place;
        this.point = new LatLonPoint(place.lat, place.lon);
    }

    public String getTitle() { return place.name; }

    public String getSnippet() { return place.address; }

    public String getCityName() { return place.city; }

    public String getAdName() { return place.district; }

    public LatLonPoint getLatLonPoint() { return point; }
}
