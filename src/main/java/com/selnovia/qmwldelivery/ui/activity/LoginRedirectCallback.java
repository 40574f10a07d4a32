package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;

import app.toast.ConfirmDialogs;

/**
 * The version check failed: the dialog leads on to Login.
 */
class LoginRedirectCallback implements ConfirmDialogs.ConfirmCallback {
    final Loading loading;

    LoginRedirectCallback(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void onConfirm() {
        loading.startActivity(new Intent(loading, Login.class));
        loading.finish();
    }
}
