/*
 * Cancel side of the delivered prompt. onCancel does nothing, so dismissing sends no status "5"
 * through onAction.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class ConfirmDeliveredCancelCallback implements ConfirmDialogs.CancelCallback {
    final ConfirmDeliveredListener owner;

    ConfirmDeliveredCancelCallback(ConfirmDeliveredListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
    }
}
