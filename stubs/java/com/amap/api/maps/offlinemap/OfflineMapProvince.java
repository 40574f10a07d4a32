// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

/** A group of cities; its size, percentage and state sum up theirs. */
public class OfflineMapProvince extends OfflineMapItem {
    private final ArrayList<OfflineMapCity> cities = new ArrayList<>();

    OfflineMapProvince(String name) {
        this.name = name;
    }

    public String getProvinceName() {
        return name;
    }

    public ArrayList<OfflineMapCity> getCityList() {
        return cities;
    }

    /** One state when all cities share it; else loading while any is on its way, else not downloaded. */
    void sum() {
        long size = 0, done = 0;
        int state = cities.get(0).getState();
        boolean busy = false;
        for (OfflineMapCity c : cities) {
            size += c.getSize();
            done += c.getSize() * c.getcompleteCode();
            busy |= c.getState() >= OfflineMapStatus.LOADING && c.getState() <= OfflineMapStatus.WAITING;
            if (c.getState() != state) {
                state = -2;
            }
        }
        setSize(size);
        setCompleteCode((int) (done / size));
        setState(state != -2 ? state : busy ? OfflineMapStatus.LOADING : OfflineMapStatus.CHECKUPDATES);
    }
}
