// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String formatAddress, city;
    private final LatLonPoint point;

    GeocodeAddress(String formatAddress, String city, LatLonPoint point) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.point = point;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
