/*
 * Cancel callback for the optional-update dialog. If the checker has a handler, it sends message
 * what 3 with the upgrade request as obj, so the caller learns the update was declined.
 */
package com.selnovia.qmwldelivery.utils;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.request.UpgradeRequest;

class UpdateCancelListener implements ConfirmDialogs.CancelCallback {
    final UpdateChecker checker;
    final UpgradeRequest upgradeRequest;

    UpdateCancelListener(UpdateChecker checker, UpgradeRequest upgradeRequest) {
        this.checker = checker;
        this.upgradeRequest = upgradeRequest;
    }

    @Override
    public void onCancel() {
        if(this.checker.handler!=null)
            this.checker.handler.obtainMessage(3, this.upgradeRequest).sendToTarget();
    }
}
