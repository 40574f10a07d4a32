package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class ConfirmOrder03OkCallback implements ConfirmDialogs.ConfirmCallback {
    final ConfirmOrder03Listener owner;

    ConfirmOrder03OkCallback(ConfirmOrder03Listener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Sends status code "5" with the order's id and current type.
        owner.adapter.actionCallback.onAction(owner.order.getOrderId(), owner.order.getType(), "5");
    }
}
