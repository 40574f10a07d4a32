package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class MoveToExceptionOkCallback implements ConfirmDialogs.ConfirmCallback {
    final MoveToExceptionListener owner;

    MoveToExceptionOkCallback(MoveToExceptionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Sends status code "3" with the order's id and current type.
        owner.adapter.actionCallback.onAction(owner.order.getOrderId(), owner.order.getType(), "3");
    }
}
