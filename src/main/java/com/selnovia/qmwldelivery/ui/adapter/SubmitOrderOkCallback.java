package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs.ConfirmCallback;

class SubmitOrderOkCallback implements ConfirmCallback {
    final SubmitOrderListener owner;

    SubmitOrderOkCallback(SubmitOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Sends action code "7" with the order id and its type.
        owner.adapter.actionCallback.onAction(owner.order.getOrderId(),owner.order.getType(),"7");
    }
}
