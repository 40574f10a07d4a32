/*
 * Confirm callback for the delete-order dialog. It reaches the adapter and the order through its
 * owning click listener and reports the delete through the adapter's action callback.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs.ConfirmCallback;

class DeleteOrderConfirmCallback implements ConfirmCallback {
    final DeleteOrderClickListener owner;

    DeleteOrderConfirmCallback(DeleteOrderClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Sends action code "1" with the order id and type.
        owner.adapter.actionCallback.onAction(owner.order.getOrderId(),owner.order.getType(),"1");
    }
}
