/*
 * Cancel side of the start-delivery prompt that StartDeliveryListener shows, paired there with
 * StartDeliveryConfirmCallback.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs.CancelCallback;

class StartDeliveryCancelCallback implements CancelCallback {
    final StartDeliveryListener owner;

    StartDeliveryCancelCallback(StartDeliveryListener owner) {
        this.owner = owner;
    }

    /**
     * Cancelling sends nothing to the action callback.
     */
    @Override
    public void onCancel() {
    }
}
