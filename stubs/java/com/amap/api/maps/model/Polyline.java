// Stand-in for the AMap (Gaode) 3D Map SDK (not served here): a polyline kept in its map's list; nothing is drawn.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final List<Polyline> owner;
    private final PolylineOptions options;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public List<LatLng> getPoints() { return options.getPoints(); }

    public int getColor() { return options.getColor(); }

    public void remove() { owner.remove(this); }
}
