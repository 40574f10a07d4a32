// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/** Keyword search in the place list. Answers on the main looper. */
public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> pois = new ArrayList<>(Places.find(query.keyword, query.city));
        List<String> cities = new ArrayList<>();
        for (PoiItem p : Places.find(query.keyword, null)) {
            if (pois.isEmpty() && !cities.contains(p.getCityName())) {
                cities.add(p.getCityName());
            }
        }
        PoiResult result = new PoiResult(query, pois, cities);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, 1000));
    }

    public static class Query {
        final String keyword, city;

        /** The category is not told apart: every place matches it. */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
