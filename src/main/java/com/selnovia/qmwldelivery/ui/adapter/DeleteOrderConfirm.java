package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class DeleteOrderConfirm implements ConfirmDialogs.ConfirmCallback{

    final DeleteOrderClick parent;

    DeleteOrderConfirm(DeleteOrderClick parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // Passes the order id, type and code "1" to the listener.
        parent.owner.listener.onAction(parent.order.getOrderId(), parent.order.getType(),"1");
    }
}
