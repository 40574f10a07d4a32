// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;
    String title, snippet;
    private BitmapDescriptor icon;
    private int offsetX, offsetY;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions setInfoWindowOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public int getInfoWindowOffsetX() {
        return offsetX;
    }

    public int getInfoWindowOffsetY() {
        return offsetY;
    }
}
