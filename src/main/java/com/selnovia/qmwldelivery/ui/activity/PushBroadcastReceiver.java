package com.selnovia.qmwldelivery.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.MyApplication;

import com.selnovia.qmwldelivery.request.MobileRegRequest;

/**
 * The push client id has arrived (PushReceiver saved it as "CID"): register it with the server.
 */
class PushBroadcastReceiver extends BroadcastReceiver {
    final Main main;

    PushBroadcastReceiver(Main main) {
        this.main = main;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        main.startRequest(new MobileRegRequest((String) MyApplication.getInstance().getDataOrDefault("CID", "")), null, -1);
    }
}
