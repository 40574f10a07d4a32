/*
 * Both public queries run the same forward geocode, with a flag choosing which callback pair
 * answers. Each call makes its own GeocodeSearch. The answer arrives asynchronously to whatever
 * callback is set at that moment and is built from the first match only.
 */
package com.selnovia.qmwldelivery.utils.map;

import android.content.Context;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selnovia.qmwldelivery.model.Location;

import java.util.List;

/**
 * Finds where a name or address lies, within a city, through AMap's geocoder. searchLocation
 * answers with onLocationFound / onSearchFailed, loadSites with onLocationPicked / onEmpty.
 */
public class DataPresenter {
    /**
     * Read when each answer arrives, not when the query starts, so changing it redirects searches
     * still in flight.
     */
    private DataCallback callback;

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    public void searchLocation(Context context, String address, String city) {
        geocode(context, address, city, false);
    }

    public void loadSites(Context context, String keyword, String city) {
        geocode(context, keyword, city, true);
    }

    private void geocode(Context context, final String name, String city, final boolean picked) {
        // A fresh searcher per call lets several queries run at once without sharing a listener.
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Any result code other than 1000, or a null result, is treated like an empty
                // list.
                List<GeocodeAddress> found = rCode != 1000 || result == null ? null : result.getGeocodeAddressList();
                if (callback == null) {
                    // With no callback set, the answer is dropped.
                    return;
                }
                if (found == null || found.isEmpty()) {
                    if (picked) {
                        callback.onEmpty();
                    } else {
                        callback.onSearchFailed();
                    }
                    return;
                }
                // Only the first match is used; any others are ignored.
                GeocodeAddress first = found.get(0);
                Location location = new Location();
                // The name is the text searched for, while the address, city and coordinates come
                // from the match.
                location.setName(name);
                location.setAddress(first.getFormatAddress());
                location.setCity(first.getCity());
                location.setLatitude(first.getLatLonPoint().getLatitude());
                location.setLongitude(first.getLatLonPoint().getLongitude());
                if (picked) {
                    callback.onLocationPicked(location);
                } else {
                    callback.onLocationFound(location);
                }
            }
        });
        // Returns at once; the listener above runs when the geocoder answers.
        search.getFromLocationNameAsyn(new GeocodeQuery(name, city));
    }

    /** Each caller overrides the pair of its query. */
    public interface DataCallback {
        default void onLocationFound(Location location) {
        }

        default void onSearchFailed() {
        }

        default void onLocationPicked(Location location) {
        }

        default void onEmpty() {
        }
    }
}
