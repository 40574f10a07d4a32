// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Offline map data from offlinemap.txt on the class path, "province|city|bytes|version|version on
 * the device". Downloads run one at a time on the main looper at 4 MB a tick; the versions on the
 * device are kept in shared preferences. Every change of a city reaches the listener.
 */
public class OfflineMapManager {
    private static final long TICK = 250, CHUNK = 4 << 20;
    private final OfflineMapDownloadListener listener;
    private final SharedPreferences store;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;
    private final ArrayList<OfflineMapProvince> provinces = new ArrayList<>();
    private final LinkedList<OfflineMapCity> queue = new LinkedList<>();

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
        store = context.getSharedPreferences("amap_offlinemap", Context.MODE_PRIVATE);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/offlinemap.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split("\\|", -1);
                if (provinces.isEmpty() || !provinces.get(provinces.size() - 1).name.equals(f[0])) {
                    provinces.add(new OfflineMapProvince(f[0]));
                    provinces.get(provinces.size() - 1).setUrl("offlinemap/" + f[0] + ".zip");
                }
                OfflineMapCity city = new OfflineMapCity();
                city.setCity(f[1]);
                city.setSize(Long.parseLong(f[2]));
                city.version = f[3];
                city.setUrl("offlinemap/" + f[1] + "_" + f[3] + ".zip");
                city.installed = store.getString(f[1], f[4]);
                settle(city);
                provinces.get(provinces.size() - 1).getCityList().add(city);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (OfflineMapProvince p : provinces) {
            p.sum();
        }
    }

    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        return provinces;
    }

    /** Cities waiting, loading, unzipping or paused. */
    public ArrayList<OfflineMapCity> getDownloadingCityList() {
        return cities(false);
    }

    /** Cities on the device, new version or not. */
    public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        return cities(true);
    }

    /** A city, or every city of a province, joins the queue unless already on the device in its current version. */
    public void downloadByCityName(String name) throws AMapException {
        for (OfflineMapCity c : find(name)) {
            if (c.getState() != OfflineMapStatus.SUCCESS) {
                enqueue(c);
            }
        }
    }

    public void downloadByProvinceName(String name) throws AMapException {
        downloadByCityName(name);
    }

    /** Tells whether a newer version exists, and downloads it if so. */
    public void updateOfflineCityByName(String name) throws AMapException {
        boolean hasNew = false;
        for (OfflineMapCity c : find(name)) {
            if (c.getState() == OfflineMapStatus.NEW_VERSION) {
                hasNew = true;
                enqueue(c);
            }
        }
        boolean found = hasNew;
        main.post(() -> listener.onCheckUpdate(found, name));
    }

    /** Drops a city's (or a province's) data and any download of it. */
    public void remove(String name) {
        boolean removed = false;
        for (OfflineMapProvince p : provinces) {
            for (OfflineMapCity c : p.getCityList()) {
                if ((name.equals(c.getCity()) || name.equals(p.getProvinceName())) && (queue.remove(c) | c.getState() == OfflineMapStatus.PAUSE | !c.installed.isEmpty())) {
                    removed = true;
                    c.installed = "";
                    store.edit().putString(c.getCity(), "").apply();
                    settle(c);
                }
            }
            p.sum();
        }
        boolean success = removed;
        main.post(() -> listener.onRemove(success, name, success ? "" : "没有该城市的离线地图"));
    }

    /** Pauses the download under way; the next in the queue goes on, and a new download call resumes it. */
    public void pause() {
        OfflineMapCity c = queue.poll();
        if (c != null) {
            c.setState(OfflineMapStatus.PAUSE);
            report(c);
        }
    }

    public void destroy() {
        queue.clear();
        main.removeCallbacksAndMessages(null);
    }

    private List<OfflineMapCity> find(String name) throws AMapException {
        for (OfflineMapProvince p : provinces) {
            if (p.getProvinceName().equals(name)) {
                return p.getCityList();
            }
            for (OfflineMapCity c : p.getCityList()) {
                if (c.getCity().equals(name)) {
                    return Collections.singletonList(c);
                }
            }
        }
        throw new AMapException("无效的参数 - " + name);
    }

    private ArrayList<OfflineMapCity> cities(boolean onDevice) {
        ArrayList<OfflineMapCity> found = new ArrayList<>();
        for (OfflineMapProvince p : provinces) {
            for (OfflineMapCity c : p.getCityList()) {
                int s = c.getState();
                if (onDevice ? s == OfflineMapStatus.SUCCESS || s == OfflineMapStatus.NEW_VERSION : s >= OfflineMapStatus.LOADING && s <= OfflineMapStatus.PAUSE) {
                    found.add(c);
                }
            }
        }
        return found;
    }

    /** The state of a city at rest: not downloaded, on the device, or on the device in an older version. */
    private static void settle(OfflineMapCity c) {
        boolean has = !c.installed.isEmpty();
        c.setState(!has ? OfflineMapStatus.CHECKUPDATES : c.installed.equals(c.version) ? OfflineMapStatus.SUCCESS : OfflineMapStatus.NEW_VERSION);
        c.setCompleteCode(has ? 100 : 0);
    }

    private void enqueue(OfflineMapCity c) {
        if (queue.contains(c)) {
            return;
        }
        if (c.getState() != OfflineMapStatus.PAUSE) {
            c.setCompleteCode(0);
        }
        c.setState(OfflineMapStatus.WAITING);
        queue.add(c);
        report(c);
        main.removeCallbacks(step);
        main.postDelayed(step, TICK);
    }

    /** One tick of the first city in the queue: load a chunk, then unzip, then keep it. */
    private void step() {
        OfflineMapCity c = queue.peek();
        if (c == null) {
            return;
        }
        if (c.getcompleteCode() < 100) {
            c.setState(OfflineMapStatus.LOADING);
            c.setCompleteCode((int) Math.min(100, c.getcompleteCode() + Math.max(1, CHUNK * 100 / c.getSize())));
        } else if (c.getState() == OfflineMapStatus.LOADING) {
            c.setState(OfflineMapStatus.UNZIP);
        } else {
            queue.poll();
            c.installed = c.version;
            store.edit().putString(c.getCity(), c.installed).apply();
            settle(c);
        }
        report(c);
        main.postDelayed(step, TICK);
    }

    private void report(OfflineMapCity c) {
        for (OfflineMapProvince p : provinces) {
            p.sum();
        }
        int state = c.getState(), code = c.getcompleteCode();
        main.post(() -> listener.onDownload(state, code, c.getCity()));
    }
}
