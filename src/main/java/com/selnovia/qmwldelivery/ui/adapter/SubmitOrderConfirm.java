package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class SubmitOrderConfirm implements ConfirmDialogs.ConfirmCallback{

    final SubmitOrderClick parent;

    SubmitOrderConfirm(SubmitOrderClick parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // Passes the order id, type and code "7" to the listener.
        parent.owner.listener.onAction(parent.order.getOrderId(), parent.order.getType(),"7");
    }
}
