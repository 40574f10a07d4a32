package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class FinishDeliveryOkCallback implements ConfirmDialogs.ConfirmCallback {
    final FinishDeliveryListener owner;

    FinishDeliveryOkCallback(FinishDeliveryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Sends status code "4" with the order's id and current type.
        owner.adapter.actionCallback.onAction(owner.order.getOrderId(), owner.order.getType(), "4");
    }
}
