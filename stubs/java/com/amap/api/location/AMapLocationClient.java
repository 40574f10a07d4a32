// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

/**
 * The device's position is the setting amap.location ("lat,lng", default a point in 济南), read at
 * every fix; the address is the nearest place's. Fixes come on the main looper, once or every
 * interval.
 */
public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable fix = this::fix;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        main.removeCallbacks(fix);
        main.post(fix);
    }

    public void stopLocation() {
        main.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fix() {
        String[] at = System.getProperty("amap.location", "36.6512,117.1201").split(",");
        AMapLocation location = new AMapLocation(option.mode == AMapLocationClientOption.AMapLocationMode.Device_Sensors ? "gps" : "lbs");
        location.setLatitude(Double.parseDouble(at[0].trim()));
        location.setLongitude(Double.parseDouble(at[1].trim()));
        location.setAccuracy(option.mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving ? 100 : 20);
        location.setTime(System.currentTimeMillis());
        PoiItem place = Places.nearest(location.getLatitude(), location.getLongitude());
        location.setAddress(place.getSnippet());
        if (!option.once) {
            main.postDelayed(fix, option.interval);
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
