package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs.ConfirmCallback;

class CompleteStatusCallback implements ConfirmCallback {
    final CompleteStatusClickListener owner;

    CompleteStatusCallback(CompleteStatusClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Sends action code "7" with the order id and its status text.
        owner.holder.actionCallback.onAction(owner.order.getOrderId(),owner.order.getStatusText(),"7");
    }
}
