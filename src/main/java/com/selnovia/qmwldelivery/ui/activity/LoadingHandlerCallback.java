package com.selnovia.qmwldelivery.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * UpdateChecker's answers: 0 no update, 1 update accepted, 3 update refused, -1 download failed.
 * Each of them goes on to auto-login.
 */
class LoadingHandlerCallback implements Handler.Callback {
    final Loading loading;

    LoadingHandlerCallback(Loading loading) {
        this.loading = loading;
    }

    @Override
    public boolean handleMessage(Message msg) {
        loading.autoLogin();
        return true;
    }
}
