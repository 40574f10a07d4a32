// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/** Geocoding from the place list: names by match, points by the nearest place. Answers on the main looper. */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers from the local place list rather than an online service, and always reports code
     * 1000, the SDK's success code; the address and city come from the nearest listed place.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItem nearest = Places.nearest(query.point.getLatitude(), query.point.getLongitude());
        List<PoiItem> around = new ArrayList<>();
        for (PoiItem p : Places.ALL) {
            if (Places.distance(query.point, p.getLatLonPoint()) <= query.radius) {
                around.add(p);
            }
        }
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(nearest.getSnippet(), nearest.getCityName(), around));
        main.post(() -> listener.onRegeocodeSearched(result, 1000));
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        for (PoiItem p : Places.find(query.locationName, query.city)) {
            found.add(new GeocodeAddress(p.getSnippet(), p.getCityName(), p.getLatLonPoint()));
        }
        main.post(() -> listener.onGeocodeSearched(new GeocodeResult(found), 1000));
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
