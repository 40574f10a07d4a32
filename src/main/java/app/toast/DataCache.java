/*
 * Persists values in the application's "data_cache" SharedPreferences through one shared instance.
 * put turns each value into a string with SerializeUtil, and get turns it back. Each call fetches
 * the preferences from MyApplication again, so the application instance must exist before any
 * call.
 */
package app.toast;

import android.content.Context;
import android.content.SharedPreferences;

import app.MyApplication;

import java.io.IOException;

import util.SerializeUtil;

/**
 * Key/value store kept in SharedPreferences, so it lasts across restarts. Values are serialized.
 */
public class DataCache {

    static final DataCache instance = new DataCache();

    public static DataCache getInstance() {
        return instance;
    }

    SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences("data_cache", Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) throws IOException {
        // If serialization throws IOException, nothing is stored; apply() saves in the background,
        // so a following get already sees the new value.
        preferences().edit().putString(key, SerializeUtil.serialize(value)).apply();
    }

    public Object get(String key, Object defaultValue) throws IOException, ClassNotFoundException {
        String value = preferences().getString(key, null);
        // A missing key returns defaultValue without deserializing; a stored value is decoded
        // whatever its class, and the caller must cast it.
        return value == null ? defaultValue : SerializeUtil.deserialize(value);
    }

    public boolean contains(String key) {
        return preferences().contains(key);
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
