package com.selnovia.qmwldelivery.ui.activity;

import app.toast.ConfirmDialogs;

/**
 * No connection: closing the dialog leaves the app.
 */
class LoadingFinishCallback implements ConfirmDialogs.ConfirmCallback {
    final Loading loading;

    LoadingFinishCallback(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void onConfirm() {
        loading.finish();
    }
}
