// Stand-in for the AMap (Gaode) 3D Map SDK (not served here): the map keeps its markers, polylines, camera and
// location style and draws nothing. Turning the my-location layer on reports one fix, on the main thread, to the
// my-location listener: the position of the system properties amap.latitude / amap.longitude (default: the first
// place of stubs/resources/amap_places.txt), with extras errorCode 0.
package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.standin.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition;
    private MyLocationStyle myLocationStyle;
    private OnMyLocationChangeListener myLocationChangeListener;
    private boolean myLocationEnabled;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /**
     * All markers are returned, not only those on screen as in the SDK.
     */
    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }

    public UiSettings getUiSettings() { return uiSettings; }

    public void moveCamera(CameraUpdate update) { cameraPosition = update.position; }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) { myLocationChangeListener = listener; }

    /**
     * One fix is posted per enabling. The SDK keeps reporting while the layer is on.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (!enabled) return;
        double[] pos = PlaceTable.position();
        final Location location = new Location("lbs");
        location.setLatitude(pos[0]);
        location.setLongitude(pos[1]);
        location.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putInt("errorCode", 0);
        extras.putString("errorInfo", "success");
        location.setExtras(extras);
        PlaceTable.post(new Runnable() {
            @Override
            public void run() {
                if (myLocationEnabled && myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
            }
        });
    }
}
