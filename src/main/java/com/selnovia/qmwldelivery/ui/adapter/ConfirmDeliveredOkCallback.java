package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class ConfirmDeliveredOkCallback implements ConfirmDialogs.ConfirmCallback {
    final ConfirmDeliveredListener owner;

    ConfirmDeliveredOkCallback(ConfirmDeliveredListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Sends status code "5" with the order's id and current type.
        owner.adapter.actionCallback.onAction(owner.order.getOrderId(), owner.order.getType(), "5");
    }
}
