// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.maps;

import android.view.View;

/** Shows or hides the map's zoom buttons and its my-location button. */
public final class UiSettings {
    private final MapView view;

    UiSettings(MapView view) {
        this.view = view;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        view.zoom.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        view.locate.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
