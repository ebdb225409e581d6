// Stand-in for the AMap (Gaode) 3D Map SDK (not served here): a marker icon; it keeps the view it was made from.
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptor {
    private final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }

    public View getView() { return view; }
}
