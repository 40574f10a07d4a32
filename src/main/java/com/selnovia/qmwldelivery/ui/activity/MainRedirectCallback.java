package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;

import app.toast.ConfirmDialogs;

/**
 * After the login-success dialog: opens Main with the fromMain flag and closes the login screen.
 */
class MainRedirectCallback implements ConfirmDialogs.ConfirmCallback {
    final LoginWithCode login;

    MainRedirectCallback(LoginWithCode login) {
        this.login = login;
    }

    @Override
    public void onConfirm() {
        login.startActivity(new Intent(login, Main.class).putExtra(Main.class.getName(), login.fromMain));
        login.finish();
    }
}
