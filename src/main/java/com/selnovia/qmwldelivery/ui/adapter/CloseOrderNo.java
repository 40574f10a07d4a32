package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

/**
 * Cancel callback for CloseOrderClick. Cancelling only closes the dialog.
 */
class CloseOrderNo implements ConfirmDialogs.CancelCallback {

    final CloseOrderClick parent;

    CloseOrderNo(CloseOrderClick parent) {

        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }
}
