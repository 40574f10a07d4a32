// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
