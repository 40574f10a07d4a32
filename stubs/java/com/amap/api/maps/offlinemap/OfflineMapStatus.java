// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.maps.offlinemap;

public final class OfflineMapStatus {
    public static final int LOADING = 0, UNZIP = 1, WAITING = 2, PAUSE = 3, SUCCESS = 4,
            CHECKUPDATES = 6, NEW_VERSION = 7;
}
