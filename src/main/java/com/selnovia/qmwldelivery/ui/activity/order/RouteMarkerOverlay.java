/*
 * Draws a driving route on the order detail map with the shared DriveRouteOverlay, and swaps in
 * the app's own images for the start and end markers.
 */
package com.selnovia.qmwldelivery.ui.activity.order;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.utils.overlay.DriveRouteOverlay;

import java.util.List;

class RouteMarkerOverlay extends DriveRouteOverlay {
    final OrderDetail orderDetail;

    /**
     * Every route argument goes unchanged to the parent; throughPoints is a raw List of waypoints.
     */
    RouteMarkerOverlay(OrderDetail orderDetail, Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end, List throughPoints) {
        super(context, aMap, drivePath, start, end, throughPoints);
        this.orderDetail = orderDetail;
    }

    @Override
    protected BitmapDescriptor getStartBitmapDescriptor() {
        // Each call makes a new descriptor from the start mipmap image.
        return BitmapDescriptorFactory
                .fromResource(R.mipmap.start);
    }

    @Override
    protected BitmapDescriptor getEndBitmapDescriptor() {
        // Each call makes a new descriptor from the end mipmap image.
        return BitmapDescriptorFactory
                .fromResource(R.mipmap.end);
    }
}
