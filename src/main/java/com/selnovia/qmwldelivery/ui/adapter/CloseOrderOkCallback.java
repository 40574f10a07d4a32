package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class CloseOrderOkCallback implements ConfirmDialogs.ConfirmCallback {
    final CloseOrderListener owner;

    CloseOrderOkCallback(CloseOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Sends status code "6" with the order's id and current type.
        owner.adapter.actionCallback.onAction(owner.order.getOrderId(), owner.order.getType(), "6");
    }
}
