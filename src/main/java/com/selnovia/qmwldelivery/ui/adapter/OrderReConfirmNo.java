package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

/**
 * Cancel callback for OrderReConfirmClick. Cancelling only closes the dialog.
 */
class OrderReConfirmNo implements ConfirmDialogs.CancelCallback {

    final OrderReConfirmClick parent;

    OrderReConfirmNo(OrderReConfirmClick parent) {

        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }
}
