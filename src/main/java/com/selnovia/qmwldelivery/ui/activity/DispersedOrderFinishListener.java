/*
 * Confirm callback that closes the order detail screen by finishing its activity once the user
 * confirms.
 */
package com.selnovia.qmwldelivery.ui.activity;

import app.toast.ConfirmDialogs;

class DispersedOrderFinishListener implements ConfirmDialogs.ConfirmCallback {

    final DispersedOrderDetail detail;

    DispersedOrderFinishListener(DispersedOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onConfirm() {
        detail.finish();
    }
}
