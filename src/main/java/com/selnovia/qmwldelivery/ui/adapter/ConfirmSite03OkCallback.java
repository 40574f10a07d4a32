package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class ConfirmSite03OkCallback implements ConfirmDialogs.ConfirmCallback {
    final ConfirmSiteSuccess03Listener owner;

    ConfirmSite03OkCallback(ConfirmSiteSuccess03Listener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Sends status code "4" with the order's id and current type.
        owner.adapter.actionCallback.onAction(owner.order.getOrderId(), owner.order.getType(), "4");
    }
}
