// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress, city;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, String city, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    /** The places within the query's radius. */
    public List<PoiItem> getPois() {
        return pois;
    }
}
