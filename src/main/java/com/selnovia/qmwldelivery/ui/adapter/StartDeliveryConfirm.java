package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class StartDeliveryConfirm implements ConfirmDialogs.ConfirmCallback{

    final StartDeliveryClick parent;

    StartDeliveryConfirm(StartDeliveryClick parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // Passes the order id, type and code "2" to the listener.
        parent.owner.listener.onAction(parent.order.getOrderId(), parent.order.getType(),"2");
    }
}
