/*
 * Holds app settings, device values and the session id for the requests. init reads the screen
 * size, version name, a user-agent string and a device id, then calls the subclass's configure().
 * Most setters and getters are plain field access.
 */
package org.cj.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * App-wide settings and the device and session values the requests send. The subclass fills in
 * its settings in configure().
 */
public abstract class BaseConfig {

    /**
     * getInstance returns whatever a subclass stores here; it is null until then.
     */
    protected static BaseConfig instance;

    Context context;
    String serverUrl, configName, appCode, appName;
    boolean debug;
    String sid, versionName, userAgent;
    String imei = "";
    String channelId = "000000";
    int screenWidth, screenHeight;

    public abstract void configure();

    public static BaseConfig getInstance() {
        return instance;
    }

    public void init(Context context) {
        init(context, true);
    }

    /**
     * query: also ask the phone for its device id.
     */
    public void init(Context context, boolean query) {
        // The application context is kept rather than the one passed in, so the config does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        try {
            // If the package cannot be found, versionName stays null.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        userAgent = "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
        String id = null;
        try {
            // The phone's device id is asked for only when query is true. A missing permission
            // ends in SecurityException, which is ignored.
            if (query)
                id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // no phone-state permission
        }
        // ANDROID_ID is the fallback when no device id was obtained. If both are null, imei keeps
        // its initial value.
        if (id == null)
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null)
            imei = id;
        // configure runs last, so the subclass can already read the screen, version and device
        // values.
        configure();
    }

    protected Context getContext() {
        return context;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    // client type: 2 = Android
    public int getCs() {
        // Always 2, the client type for Android.
        return 2;
    }

    public String getClientVersion() {
        return versionName;
    }

    public String getUa() {
        return userAgent;
    }

    public String getImei() {
        return imei;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
