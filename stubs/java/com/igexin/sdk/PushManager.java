// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager, 2.x receiver protocol), which Maven Central does not serve.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Talks to the app as Getui does: a broadcast with action "com.igexin.sdk.action.<PUSH_APPID>" (the
 * manifest meta-data) to the app's own package, extras "action" 10002 + "clientid" after initialize,
 * 10001 + "payload"/"taskid"/"messageid" for each message handed to deliver.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    /** sendFeedbackMessage and stopService calls, oldest first. */
    public final List<String> records = new ArrayList<>();
    private boolean running;
    private int seq;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        running = true;
        // The client id stays the same for this installation, as Getui's does.
        SharedPreferences prefs = context.getSharedPreferences("getui", Context.MODE_PRIVATE);
        String cid = prefs.getString("clientid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", cid).apply();
        }
        Bundle extras = new Bundle();
        extras.putInt("action", 10002);
        extras.putString("clientid", cid);
        send(context, extras);
    }

    /** Pushes a message to the app (what Getui's server does); returns its message id, null while stopped. */
    public String deliver(Context context, byte[] payload) {
        if (!running) return null;
        seq++;
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        extras.putByteArray("payload", payload);
        extras.putString("taskid", "task" + seq);
        extras.putString("messageid", "msg" + seq);
        send(context, extras);
        return "msg" + seq;
    }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        records.add("sendFeedbackMessage " + taskid + " " + messageid + " " + actionid);
        return running;
    }

    public void stopService(Context context) {
        running = false;
        records.add("stopService");
    }

    private static void send(Context context, Bundle extras) {
        Context app = context.getApplicationContext();
        String appId = null;
        try {
            Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            appId = meta == null ? null : meta.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
        }
        app.sendBroadcast(new Intent("com.igexin.sdk.action." + appId).setPackage(app.getPackageName()).putExtras(extras));
    }
}
