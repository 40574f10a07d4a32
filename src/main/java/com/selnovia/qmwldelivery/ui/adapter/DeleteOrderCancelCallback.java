/*
 * Cancel callback for the delete-order dialog; invoking it does nothing, so the order is kept.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs.CancelCallback;

class DeleteOrderCancelCallback implements CancelCallback {
    final DeleteOrderClickListener owner;

    DeleteOrderCancelCallback(DeleteOrderClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }
}
