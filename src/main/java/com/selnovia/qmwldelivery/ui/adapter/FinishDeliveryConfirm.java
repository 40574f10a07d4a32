package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class FinishDeliveryConfirm implements ConfirmDialogs.ConfirmCallback{

    final FinishDeliveryClick parent;

    FinishDeliveryConfirm(FinishDeliveryClick parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // Passes the order id, type and code "4" to the adapter's listener.
        parent.owner.listener.onAction(parent.order.getOrderId(), parent.order.getType(),"4");
    }
}
