/*
 * Confirm side of StartDeliveryListener's prompt: on OK it goes through that listener to its
 * adapter's actionCallback and reports the listener's order.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs.ConfirmCallback;

class StartDeliveryConfirmCallback implements ConfirmCallback {
    final StartDeliveryListener owner;

    StartDeliveryConfirmCallback(StartDeliveryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Sends action code "2" with the order id and type.
        owner.adapter.actionCallback.onAction(owner.order.getOrderId(),owner.order.getType(),"2");
    }
}
