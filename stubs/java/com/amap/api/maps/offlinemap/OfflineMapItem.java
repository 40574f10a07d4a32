// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.maps.offlinemap;

/** What a city and a province both have: size in bytes, an OfflineMapStatus state and a percentage. */
class OfflineMapItem {
    String name;
    private String url;
    private long size;
    private int state = OfflineMapStatus.CHECKUPDATES, completeCode;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getcompleteCode() {
        return completeCode;
    }

    public void setCompleteCode(int completeCode) {
        this.completeCode = completeCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
