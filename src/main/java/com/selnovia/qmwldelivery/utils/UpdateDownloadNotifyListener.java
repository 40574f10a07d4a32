package com.selnovia.qmwldelivery.utils;

import android.content.Context;

import app.toast.ConfirmDialogs;

import update.core.Downloader;

import com.selnovia.qmwldelivery.request.UpgradeRequest;

class UpdateDownloadNotifyListener implements ConfirmDialogs.ConfirmCallback {
    final Context context;
    final UpgradeRequest upgradeInfo;
    final UpdateChecker checker;

    UpdateDownloadNotifyListener(UpdateChecker checker, Context context, UpgradeRequest upgradeInfo) {
        this.checker = checker;
        this.context = context;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public void onConfirm() {
        Downloader downloader = new Downloader(this.context);
        downloader.setListener(this.checker);
        downloader.setUpgradeInfo(this.upgradeInfo.getUpgrade());
        downloader.start();
        if(this.checker.handler!=null)
            this.checker.handler.obtainMessage(1, upgradeInfo).sendToTarget();
    }
}
