package com.selnovia.qmwldelivery.utils;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.request.UpgradeRequest;

class UpdateCancelListener implements ConfirmDialogs.CancelCallback {
    final UpdateChecker checker;
    final UpgradeRequest upgradeInfo;

    UpdateCancelListener(UpdateChecker checker, UpgradeRequest upgradeInfo) {
        this.checker = checker;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public void onCancel() {
        if(this.checker.handler!=null)
            this.checker.handler.obtainMessage(3, this.upgradeInfo).sendToTarget();
    }
}
