// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.maps.offlinemap;

public interface OfflineMapDownloadListener {
    void onDownload(int status, int completeCode, String downName);

    void onCheckUpdate(boolean hasNew, String name);

    void onRemove(boolean success, String name, String describe);
}
