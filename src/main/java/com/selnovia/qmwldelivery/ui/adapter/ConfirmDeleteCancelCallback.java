/*
 * Cancel side of the delete prompt. onCancel does nothing, so dismissing sends no status "1"
 * through onAction.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class ConfirmDeleteCancelCallback implements ConfirmDialogs.CancelCallback {
    final ConfirmDeleteOrderListener owner;

    ConfirmDeleteCancelCallback(ConfirmDeleteOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
    }
}
