/*
 * One GeocodeSearch, created with the helper and bound to it as listener, serves every lookup.
 * searchAddress remembers the point and starts an asynchronous reverse geocode.
 * onRegeocodeSearched then builds a Location for the callback or reports failure.
 */
package com.selnovia.qmwldelivery.utils.map;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selnovia.qmwldelivery.model.Location;

/**
 * Looks up the address of a point (within 200 m) through AMap's reverse geocoder; the name is the
 * nearest place's, else the address.
 */
public class GeocodeHelper implements GeocodeSearch.OnGeocodeSearchListener {
    private final GeocodeSearch search;
    private GeocodeCallback callback;
    /**
     * Holds the point of the latest request, which is copied into the result. A second
     * searchAddress before the first answers overwrites it, so lookups should run one at a time.
     */
    private double latitude, longitude;

    public GeocodeHelper(Context context) {
        search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(this);
    }

    public void setCallback(GeocodeCallback callback) {
        this.callback = callback;
    }

    public void searchAddress(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // GeocodeSearch.AMAP marks the point as AMap coordinates; 200 is the search radius.
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (callback == null) {
            // With no callback set, the answer is dropped.
            return;
        }
        RegeocodeAddress address = rCode != 1000 || result == null ? null : result.getRegeocodeAddress();
        // A result code other than 1000, a missing result, or an address without formatted text
        // all count as failure.
        if (address == null || address.getFormatAddress() == null) {
            callback.onSearchFailed();
            return;
        }
        Location location = new Location();
        location.setAddress(address.getFormatAddress());
        location.setName(address.getPois() == null || address.getPois().isEmpty()
                ? address.getFormatAddress() : address.getPois().get(0).getTitle());
        location.setCity(address.getCity());
        // The coordinates are the ones asked about, not a point taken from the result.
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        callback.onAddressFound(location);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    public interface GeocodeCallback {
        void onAddressFound(Location location);

        void onSearchFailed();
    }
}
