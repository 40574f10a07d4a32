/*
 * Runnable that opens the location map screen from the JavaScript bridge's browser activity and
 * passes the coordinates as intent extras.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;

class OpenLocationMapTask implements Runnable {

    final IBrower.JsBridge host;

    final String latitude;

    final String longitude;

    OpenLocationMapTask(IBrower.JsBridge host, String latitude, String longitude) {
        this.host = host;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        // Latitude and longitude go through unchanged as strings under the keys "latitude" and
        // "longitude", so the map screen has to read them under those names.
        host.browser.startActivity(
                new Intent(host.browser, LocationMap.class)
                        .putExtra("latitude", latitude)
                        .putExtra("longitude", longitude));
    }
}
