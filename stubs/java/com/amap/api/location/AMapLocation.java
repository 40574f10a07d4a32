// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** 0 for a fix; the stand-in always has one. */
    public int getErrorCode() {
        return 0;
    }
}
