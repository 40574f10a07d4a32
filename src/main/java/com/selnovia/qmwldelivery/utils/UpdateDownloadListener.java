/*
 * Confirm callback for the forced-update dialog. It starts a Downloader for the request's upgrade
 * info with the UpdateChecker as listener, so the checker's onDownloadComplete or onDownloadError
 * handles the outcome. Unlike the optional path, it sends no handler message.
 */
package com.selnovia.qmwldelivery.utils;

import android.content.Context;

import app.toast.ConfirmDialogs;

import update.core.Downloader;

import com.selnovia.qmwldelivery.request.UpgradeRequest;

class UpdateDownloadListener implements ConfirmDialogs.ConfirmCallback {
    final Context context;
    final UpgradeRequest upgradeRequest;
    final UpdateChecker checker;

    UpdateDownloadListener(UpdateChecker checker, Context context, UpgradeRequest upgradeRequest) {
        this.checker = checker;
        this.context = context;
        this.upgradeRequest = upgradeRequest;
    }

    @Override
    public void onConfirm() {
        Downloader downloader = new Downloader(this.context);
        downloader.setListener(this.checker);
        downloader.setUpgradeInfo(this.upgradeRequest.getUpgrade());
        downloader.start();
    }
}
