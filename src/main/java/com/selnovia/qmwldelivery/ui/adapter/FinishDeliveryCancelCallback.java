/*
 * Cancel side of the finish-delivery prompt. onCancel does nothing, so dismissing sends no status
 * "4" through onAction.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class FinishDeliveryCancelCallback implements ConfirmDialogs.CancelCallback {
    final FinishDeliveryListener owner;

    FinishDeliveryCancelCallback(FinishDeliveryListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
    }
}
