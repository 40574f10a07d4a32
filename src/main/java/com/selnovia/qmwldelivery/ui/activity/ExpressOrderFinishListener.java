/*
 * Confirm callback that closes the express order detail screen by finishing its activity once the
 * user confirms.
 */
package com.selnovia.qmwldelivery.ui.activity;

import app.toast.ConfirmDialogs;

class ExpressOrderFinishListener implements ConfirmDialogs.ConfirmCallback {

    final ExpressOrderDetail detail;

    ExpressOrderFinishListener(ExpressOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onConfirm() {
        detail.finish();
    }
}
