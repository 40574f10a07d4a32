/*
 * Cancel side of the close-order prompt. onCancel does nothing, so dismissing sends no status
 * through onAction.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class CloseOrderCancelCallback implements ConfirmDialogs.CancelCallback {
    final CloseOrderListener owner;

    CloseOrderCancelCallback(CloseOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
    }
}
