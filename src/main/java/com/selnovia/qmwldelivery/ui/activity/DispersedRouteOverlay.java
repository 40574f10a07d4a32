/*
 * Drive route overlay for the order detail map that keeps all of the base overlay's drawing and
 * replaces only the start and end marker images with the app's own.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.utils.overlay.DriveRouteOverlay;

import java.util.List;

class DispersedRouteOverlay extends DriveRouteOverlay {

    DispersedRouteOverlay(DispersedOrderDetail detail, Context context, AMap amap, DrivePath drivePath, LatLonPoint start,
                          LatLonPoint end, List<LatLonPoint> throughPoints) {
        // The base constructor gets the route, the endpoints and the through points. The detail
        // field is assigned only after it returns, so the field is still null while the base
        // constructor runs.
        super(context, amap, drivePath, start, end, throughPoints);

        this.detail=detail;
    }

    final DispersedOrderDetail detail;


    @Override
    protected BitmapDescriptor getStartMarkerIcon() {
        // Each call builds a new descriptor from the mipmap resource; the end marker below works
        // the same way.
        return BitmapDescriptorFactory.fromResource(R.mipmap.start);
    }

    @Override
    protected BitmapDescriptor getEndMarkerIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.end);
    }
}
