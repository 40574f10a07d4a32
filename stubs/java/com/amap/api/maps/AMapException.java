// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
