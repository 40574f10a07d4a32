// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The places the search answers from: places.txt on the class path, "name|address|city|lat|lng". */
public final class Places {
    public static final List<PoiItem> ALL = new ArrayList<>();

    static {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(Places.class.getResourceAsStream("/places.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split("\\|");
                if (f.length == 5) {
                    ALL.add(new PoiItem(new LatLonPoint(Double.parseDouble(f[3]), Double.parseDouble(f[4])), f[0], f[1], f[2]));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Places whose name or address holds the keyword (or whose name the keyword holds), in the city when one is given. */
    public static List<PoiItem> find(String keyword, String city) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : ALL) {
            if ((p.getTitle().contains(keyword) || p.getSnippet().contains(keyword) || keyword.contains(p.getTitle()))
                    && (city == null || city.isEmpty() || p.getCityName().contains(city) || city.contains(p.getCityName()))) {
                found.add(p);
            }
        }
        return found;
    }

    public static PoiItem nearest(double latitude, double longitude) {
        LatLonPoint at = new LatLonPoint(latitude, longitude);
        PoiItem nearest = null;
        for (PoiItem p : ALL) {
            if (nearest == null || distance(at, p.getLatLonPoint()) < distance(at, nearest.getLatLonPoint())) {
                nearest = p;
            }
        }
        return nearest;
    }

    /** Metres along the earth's surface (haversine). */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude()), dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
