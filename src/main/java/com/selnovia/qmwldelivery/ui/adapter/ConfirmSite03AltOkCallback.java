package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs.ConfirmCallback;

class ConfirmSite03AltOkCallback implements ConfirmCallback {
    final ConfirmSiteSuccess03AltListener owner;

    ConfirmSite03AltOkCallback(ConfirmSiteSuccess03AltListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Sends action code "7" with the order id and its type.
        owner.adapter.actionCallback.onAction(owner.order.getOrderId(),owner.order.getType(),"7");
    }
}
