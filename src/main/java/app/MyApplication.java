/*
 * Application subclass that exposes itself through a static instance, passes key-value data
 * through to DataCache, and tracks registered ActivityCallback objects. Registering adds a
 * callback to a list and to a class-name map and subscribes it to the EventBus; unregistering
 * undoes all three. The list drives finishAllActivities, and the map drives getActivity.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

import app.Activity.ActivityCallback;
import app.toast.DataCache;

import module.event.bus.EventBus;

public abstract class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    protected static MyApplication instance;

    ArrayMap<String, Object> attributes = new ArrayMap<>();

    ArrayMap<String, ActivityCallback> activityMap = new ArrayMap<>();

    List<ActivityCallback> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void putData(String key, Object value) {

        try {
            DataCache.getInstance().put(key, value);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Object getData(String key) {
        Object value = null;

        try {
            // A fresh Object is passed as DataCache's default; unlike getDataOrDefault, a failure
            // here is printed rather than silently turned into null.
            value = DataCache.getInstance().get(key,new Object());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public Object getDataOrDefault(String key, Object defaultValue) {
        Object value = null;

        try {
            value = DataCache.getInstance().get(key, defaultValue);

        } catch (Exception e) {

        }

        return value;
    }

    public boolean hasData(String key) {
        return DataCache.getInstance().contains(key);
    }

    public void removeData(String key) {
        DataCache.getInstance().remove(key);
    }

    /**
     * The map is keyed by class name, so getActivity finds the latest instance of a class; every
     * instance is kept in activities.
     */
    public void registerActivity(ActivityCallback activity) {
        activityMap.put(activity.getClass().getName(), activity);
        activities.add(activity);
        EventBus.getInstance().register(activity, activity);
    }

    public void unregisterActivity(ActivityCallback activity) {
        String key = activity.getClass().getName();
        activities.remove(activity);
        // The map entry is removed only if it still points to this instance, so a newer instance
        // of the same class registered later stays reachable through getActivity.
        if (activityMap.get(key) == activity)
            activityMap.remove(key);
        EventBus.getInstance().unregister(activity);
    }

    public void finishAllDelayed() {
        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one; finishing runs about 100 ms later.
        new Handler().postDelayed(new ApplicationFinisher(this), 100);
    }

    public void finishAllActivities() {
        // Each registered callback must be an Activity, or the cast throws ClassCastException.
        for (ActivityCallback activity : activities) {
            ((Activity) activity).finish();
        }
    }

    public ActivityCallback getActivity(String key) {
        return activityMap.containsKey(key) ? activityMap.get(key) : null;
    }
}
