package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class ConfirmSiteOkCallback implements ConfirmDialogs.ConfirmCallback {
    final ConfirmSiteSuccessListener owner;

    ConfirmSiteOkCallback(ConfirmSiteSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Sends status code "3" with the order's id and current type.
        owner.adapter.actionCallback.onAction(owner.order.getOrderId(), owner.order.getType(), "3");
    }
}
