/*
 * A lazily created singleton wraps an AMap location client in high-accuracy mode with a 2-second
 * interval. startLocation installs a listener and a new client, stopLocation tears both down, and
 * each client report is turned into a LatLng or null.
 */
package com.selnovia.qmwldelivery.utils.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

/**
 * Continuous location through one AMap location client at a time; each fix reaches the listener
 * as a LatLng (null when the client gives none or a failed one) until stopLocation.
 */
public class LocationManager implements AMapLocationListener {
    private static LocationManager instance;
    private AMapLocationClient client;
    private LocationListener listener;

    public static LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    /** Replaces any location under way. */
    public void startLocation(Context context, LocationListener listener) {
        // Stopping first destroys any earlier client and drops its listener before the new ones
        // are set.
        stopLocation();
        this.listener = listener;
        // The client gets the application context rather than the caller's context.
        client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationOption(new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).setInterval(2000));
        client.setLocationListener(this);
        client.startLocation();
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
        // Cleared even when there is no client, so any report after stopping is dropped.
        listener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location == null || location.getErrorCode() != 0 ? null : new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    public interface LocationListener {
        void onLocationChanged(LatLng latLng);
    }
}
