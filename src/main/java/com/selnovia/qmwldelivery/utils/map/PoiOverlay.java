/*
 * Holds a map and a list of places. addToMap creates and records a marker for each place,
 * removeFromMap removes exactly the recorded markers, and zoomToSpan fits the camera to all
 * places.
 */
package com.selnovia.qmwldelivery.utils.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One marker per place (title, and the address as snippet), and a camera that shows them all.
 */
public class PoiOverlay {
    private final AMap map;
    private final List<PoiItem> pois;
    private final List<Marker> markers = new ArrayList<>();

    public PoiOverlay(AMap map, List<PoiItem> pois) {
        this.map = map;
        // The list is kept as given, so later changes to it show up in the next addToMap or
        // zoomToSpan.
        this.pois = pois;
    }

    public void addToMap() {
        for (PoiItem poi : pois) {
            // Each call adds a new set of markers; calling twice leaves duplicates on the map,
            // though both sets are recorded and removed together.
            markers.add(map.addMarker(new MarkerOptions().position(position(poi))
                    .title(poi.getTitle()).snippet(poi.getSnippet())));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        if (pois.isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (PoiItem poi : pois) {
            bounds.include(position(poi));
        }
        // The bounds hold every place, with 5 px of padding around them.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 5));
    }

    private static LatLng position(PoiItem poi) {
        return new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
    }
}
