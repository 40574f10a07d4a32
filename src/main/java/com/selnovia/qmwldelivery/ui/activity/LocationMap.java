/*
 * Shows a map centred on a position passed in the launching intent as "latitude" and "longitude"
 * strings, with one marker there at zoom 16. initViews parses the extras, creates the MapView,
 * places the marker, then starts device location with this activity as the listener. The activity
 * forwards its own resume, pause, save and destroy callbacks to the MapView. The first non-null
 * fix is stored in selectedPosition and location is stopped, while the marker and camera stay on
 * the passed position.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.utils.location.LocationManager;

public class LocationMap extends BaseActivity implements LocationManager.LocationListener {

    MapView mapView;
    LatLng position;
    /**
     * Set by onLocationChanged from a non-null fix; it stays null until one arrives and is never
     * drawn on the map.
     */
    LatLng selectedPosition;
    BitmapDescriptor markerIcon;
    private AMap aMap;

    @Override
    public int getTitleResId() {
        return R.string.position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);

        String lat = getIntent().getStringExtra("latitude");
        String lng = getIntent().getStringExtra("longitude");

        // Both extras are strings, and a missing one hands null to Double.parseDouble, which
        // throws, so callers must supply both.
        position = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));

        mapView = (MapView) findViewById(R.id.mapview);
        // The map is created with the saved bundle, the same one onSaveInstanceState fills, and
        // this happens before getMap is called.
        mapView.onCreate(savedInstanceState);
        // markerIcon must be set before addMarker below reads it.
        markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.position);

        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        addMarker(position);

        LocationManager.getInstance().startLocation(this,this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Left before the first fix: location stops here and lets this screen go.
        LocationManager.getInstance().stopLocation();
    }

    void addMarker(LatLng latLng) {

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(markerIcon);
        markerOptions.position(latLng);
        // Each call adds a new marker and leaves earlier ones in place, then moves the camera
        // without animation to zoom 16 on that point.
        aMap.addMarker(markerOptions);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
        aMap.moveCamera(cameraUpdate);
    }

    @Override
    public void onLocationChanged(LatLng latLng) {

        if (latLng != null) {
            selectedPosition = latLng;
            LocationManager.getInstance().stopLocation();

        }
    }

}
