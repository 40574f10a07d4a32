package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class DeleteOrderAltConfirm implements ConfirmDialogs.ConfirmCallback{

    final DeleteOrderAltClick parent;

    DeleteOrderAltConfirm(DeleteOrderAltClick parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // Sends code "1", the same as DeleteOrderConfirm, along with the order id and type.
        parent.owner.listener.onAction(parent.order.getOrderId(), parent.order.getType(),"1");
    }
}
