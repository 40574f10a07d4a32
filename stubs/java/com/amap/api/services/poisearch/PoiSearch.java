// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

/** The types of the keyword search that the app names; the app starts no search. */
public class PoiSearch {

    public static class Query {
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
