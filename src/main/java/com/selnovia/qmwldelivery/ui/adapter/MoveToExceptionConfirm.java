package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

/**
 * Confirm callback for MoveToExceptionClick.
 */
class MoveToExceptionConfirm implements ConfirmDialogs.ConfirmCallback{

    final MoveToExceptionClick parent;

    MoveToExceptionConfirm(MoveToExceptionClick parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // Passes the order id, type and code "3" to the adapter's listener.
        parent.owner.listener.onAction(parent.order.getOrderId(), parent.order.getType(),"3");
    }
}
