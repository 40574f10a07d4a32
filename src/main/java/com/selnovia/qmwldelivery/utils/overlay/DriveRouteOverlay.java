package com.selnovia.qmwldelivery.utils.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.selnovia.qmwldelivery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route on the map: the line from start through every step to the end, an arrowhead
 * at its end, start and end pins, and optional markers at each step (titled with its instruction)
 * and at the points passed through. The setters take effect on the next addToMap/refreshDisplay,
 * setArrowHidden and hideRoute also on what is drawn.
 */
public class DriveRouteOverlay {
    private final AMap map;
    private final LatLonPoint start, end;
    private final List<LatLonPoint> throughPoints;
    private final List<LatLng> points = new ArrayList<>();
    private final List<DriveStep> steps;
    private final List<Marker> markers = new ArrayList<>();
    private Polyline line, arrow;
    private boolean nodeIconVisible = true, throughPointIconVisible = true, arrowHidden;

    public DriveRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.map = map;
        this.start = start;
        this.end = end;
        this.throughPoints = throughPoints;
        steps = path.getSteps();
        points.add(latLng(start));
        for (DriveStep step : steps) {
            for (LatLonPoint p : step.getPolyline()) {
                points.add(latLng(p));
            }
        }
        points.add(latLng(end));
    }

    protected BitmapDescriptor getStartMarkerIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.start);
    }

    protected BitmapDescriptor getEndMarkerIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.end);
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return getStartMarkerIcon();
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return getEndMarkerIcon();
    }

    public void setNodeIconVisible(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setNodeIconVisibility(boolean visible) {
        setNodeIconVisible(visible);
    }

    public void setThroughPointIconVisible(boolean visible) {
        throughPointIconVisible = visible;
    }

    public void setArrowHidden(boolean hidden) {
        arrowHidden = hidden;
        if (arrow != null) {
            arrow.setVisible(!hidden);
        }
    }

    /** Takes the route's own pins off the map, leaving the line, for a screen that marks the ends itself. */
    public void hideRoute() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void addToMap() {
        line = map.addPolyline(new PolylineOptions().addAll(points).color(0xFF1976D2).width(12));
        // Two 30 m strokes back from the end, 30 degrees either side of the last leg.
        LatLng tip = points.get(points.size() - 1), from = points.get(points.size() - 2);
        double angle = Math.atan2(tip.latitude - from.latitude, tip.longitude - from.longitude), len = 0.0003;
        arrow = map.addPolyline(new PolylineOptions().width(12).color(0xFF1976D2).visible(!arrowHidden).add(
                new LatLng(tip.latitude - len * Math.sin(angle - Math.PI / 6), tip.longitude - len * Math.cos(angle - Math.PI / 6)),
                tip, new LatLng(tip.latitude - len * Math.sin(angle + Math.PI / 6), tip.longitude - len * Math.cos(angle + Math.PI / 6))));
        if (nodeIconVisible) {
            for (DriveStep step : steps) {
                if (!step.getPolyline().isEmpty()) {
                    markers.add(map.addMarker(new MarkerOptions().position(latLng(step.getPolyline().get(0))).title(step.getInstruction())));
                }
            }
        }
        if (throughPointIconVisible && throughPoints != null) {
            for (LatLonPoint p : throughPoints) {
                markers.add(map.addMarker(new MarkerOptions().position(latLng(p))));
            }
        }
        markers.add(map.addMarker(new MarkerOptions().position(latLng(start)).icon(getStartBitmapDescriptor())));
        markers.add(map.addMarker(new MarkerOptions().position(latLng(end)).icon(getEndBitmapDescriptor())));
    }

    private void removeFromMap() {
        if (line != null) {
            line.remove();
            arrow.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Draws again with the current settings. */
    public void refreshDisplay() {
        removeFromMap();
        addToMap();
    }

    /** Moves the camera to show the whole route. */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng p : points) {
            bounds.include(p);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    private static LatLng latLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
