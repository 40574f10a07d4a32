// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
    private PoiSearch.Query query;
    private ArrayList<PoiItem> pois;
    private List<String> suggestionCities;

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    /** With nothing found in the query's city: the cities that have matches. */
    public List<String> getSearchSuggestionCitys() {
        return suggestionCities;
    }
}
