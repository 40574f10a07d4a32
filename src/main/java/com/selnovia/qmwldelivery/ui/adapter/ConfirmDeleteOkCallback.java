package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class ConfirmDeleteOkCallback implements ConfirmDialogs.ConfirmCallback {
    final ConfirmDeleteOrderListener owner;

    ConfirmDeleteOkCallback(ConfirmDeleteOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Status code "1" goes through onAction like every other transition here.
        owner.adapter.actionCallback.onAction(owner.order.getOrderId(), owner.order.getType(), "1");
    }
}
