package org.cj.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.MyApplication;

import org.cj.config.BaseConfig;

/**
 * Keeps the session id across the death of the process: saved on every pause, put back when an
 * activity is recreated from saved state.
 */
public class StateStore {

    static final StateStore instance = new StateStore();

    public static StateStore getInstance() {
        return instance;
    }

    SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences("state", Context.MODE_PRIVATE);
    }

    public void restore(Bundle savedInstanceState) {
        if (savedInstanceState != null)
            BaseConfig.getInstance().setSid(preferences().getString("sid", null));
    }

    public void save() {
        preferences().edit().putString("sid", BaseConfig.getInstance().getSid()).apply();
    }
}
