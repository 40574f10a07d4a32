/*
 * Lazily created singleton that wraps an AMap RouteSearch and runs asynchronous driving-route
 * queries. calculateRoute stores the caller's callback in one shared field and starts the query.
 * The result arrives in onDriveRouteSearched, which forwards it and its result code to whichever
 * callback was stored last, so concurrent requests all report to the latest caller. Bus, walk and
 * ride results are ignored.
 */
package com.selnovia.qmwldelivery.utils;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.ArrayList;
import java.util.List;

public class RouteSearcher implements RouteSearch.OnRouteSearchListener {
    private static RouteSearcher instance = null;
    private RouteSearch routeSearch;
    DriveRouteCallback callback;

    public static RouteSearcher getInstance(Context context) {
        // The first caller's context builds the RouteSearch; contexts passed on later calls are
        // ignored.
        if(instance==null)
            instance = new RouteSearcher(context);
        return instance;
    }

    private RouteSearcher(Context context){
        routeSearch = new RouteSearch(context);
        // Registering itself as the listener is what routes drive results back through
        // onDriveRouteSearched.
        routeSearch.setRouteSearchListener(this);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {

        if(callback!=null)
            callback.onDriveRouteResult(driveRouteResult,rCode);
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

    }

    public void calculateRoute(LatLng start, LatLng end, LatLng mid, DriveRouteCallback callback){
        List<LatLonPoint> points = new ArrayList<LatLonPoint>();
        // mid is optional, so the via-point list holds zero or one point.
        if(mid!=null)
            points.add(new LatLonPoint(mid.latitude,mid.longitude));
        // Stored before the query starts, so the result, whenever it arrives, goes to this
        // callback unless a later call replaces it.
        this.callback = callback;
        RouteSearch.FromAndTo query = new RouteSearch.FromAndTo(new LatLonPoint(start.latitude,start.longitude),
                                                    new LatLonPoint(end.latitude,end.longitude));
        RouteSearch.DriveRouteQuery routeQuery = new RouteSearch.DriveRouteQuery(query, 0, points, null, "");
        routeSearch.calculateDriveRouteAsyn(routeQuery);
    }

    public interface  DriveRouteCallback{
        public void onDriveRouteResult(DriveRouteResult result, int rcode);
    }
}
