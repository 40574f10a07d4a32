// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.services.route;

/** Only a listener parameter type here: no bus, walk or ride search is made. */
public class RideRouteResult {
}
