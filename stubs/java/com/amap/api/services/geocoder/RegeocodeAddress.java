// Stand-in for the AMap (Gaode) Search SDK (not served here): the address of the nearest place, with the places
// within the query radius (the nearest one always first).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;
import com.amap.standin.PlaceTable;

import java.util.List;

public class RegeocodeAddress {
    private final PlaceTable.Place place;
    private final List<PoiItem> pois;

    RegeocodeAddress(PlaceTable.Place place, List<PoiItem> pois) {
        this.place = place;
        this.pois = pois;
    }

    public String getFormatAddress() { return place.formatAddress(); }

    public String getCity() { return place.city; }

    public String getDistrict() { return place.district; }

    public String getTownship() { return place.township; }

    public String getAdCode() { return place.adcode; }

    public List<PoiItem> getPois() { return pois; }
}
