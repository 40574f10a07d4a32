// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.maps.offlinemap;

public class OfflineMapCity extends OfflineMapItem {
    /** The current version, and the one on the device ("" when none is). */
    String version, installed = "";

    public String getCity() {
        return name;
    }

    public void setCity(String city) {
        name = city;
    }
}
