/*
 * Draws a ride route on an AMap: a start marker, an end marker and one polyline through every step
 * point of the RidePath. The constructor converts the search-side LatLonPoint ends into map LatLng
 * values once. The colour setters only take effect for a later addToMap. addToMap keeps handles to
 * what it drew so removeFromMap can take it off. zoomToSpan reads only the path and the two ends,
 * so it works whether or not the overlay is on the map.
 */
package com.evdavik.caocaoclient.routeutils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

/**
 * 骑行路线图层：起点、终点标记和路线折线
 */
public class RideRouteOverlay {
    private final AMap mAMap;
    private final RidePath ridePath;
    private final LatLng startPoint, endPoint;
    private final View startView, endView;

    /**
     * Null until addToMap and again after removeFromMap; they hold only the latest set drawn.
     */
    private Marker startMarker, endMarker;
    private Polyline polyline;
    /**
     * The default colour, used only while driveColor is null.
     */
    private int routeColor = Color.parseColor("#537edc");
    /**
     * Parsed only in addToMap, so a malformed string fails there, not here.
     */
    private String driveColor;

    public RideRouteOverlay(Context context, AMap amap, RidePath path, LatLonPoint start, LatLonPoint end,
                            View startView, View endView) {
        this.mAMap = amap;
        this.ridePath = path;
        this.startPoint = new LatLng(start.getLatitude(), start.getLongitude());
        this.endPoint = new LatLng(end.getLatitude(), end.getLongitude());
        this.startView = startView;
        this.endView = endView;
    }

    //路线颜色
    public void setRouteColor(int color) {
        this.routeColor = color;
    }

    //路线颜色，如 "#fd2266"，设置后优先于 setRouteColor
    public void setdriveColor(String color) {
        this.driveColor = color;
    }

    //添加起终点标记和路线
    public void addToMap() {
        // Each marker icon is built from its View via fromView, so the views must be fully set up
        // before this call.
        startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint).icon(BitmapDescriptorFactory.fromView(startView)));
        endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint).icon(BitmapDescriptorFactory.fromView(endView)));

        // The line runs from startPoint, through the points of each step in order, to endPoint.
        // This joins the marker positions to the path even when the path's first and last points
        // differ from them.
        PolylineOptions options = new PolylineOptions().add(startPoint);
        for (RideStep step : ridePath.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) {
                options.add(new LatLng(p.getLatitude(), p.getLongitude()));
            }
        }
        options.add(endPoint);
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, such as one
        // without a leading "#". The width 18f is in screen pixels.
        options.color(driveColor != null ? Color.parseColor(driveColor) : routeColor).width(18f);
        polyline = mAMap.addPolyline(options);
    }

    //移除本图层添加的标记和路线
    public void removeFromMap() {
        // The null checks let this run before addToMap or twice in a row; clearing the fields
        // makes a repeat call do nothing. Call it before a second addToMap, because the fields
        // keep only the newest markers and line.
        if (startMarker != null) startMarker.remove();
        if (endMarker != null) endMarker.remove();
        if (polyline != null) polyline.remove();
        startMarker = null;
        endMarker = null;
        polyline = null;
    }

    //移动镜头到路线范围
    public void zoomToSpan() {
        // The bounds cover both ends and every step point, the same points addToMap draws.
        LatLngBounds.Builder builder = LatLngBounds.builder().include(startPoint).include(endPoint);
        for (RideStep step : ridePath.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) {
                builder.include(new LatLng(p.getLatitude(), p.getLongitude()));
            }
        }
        // 50 is the padding in pixels kept around the bounds; moveCamera jumps without animation.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
