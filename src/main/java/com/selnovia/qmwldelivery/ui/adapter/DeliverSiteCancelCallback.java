package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs.CancelCallback;

class DeliverSiteCancelCallback implements CancelCallback {
    final DeliverSiteClickListener owner;

    DeliverSiteCancelCallback(DeliverSiteClickListener owner) {
        this.owner = owner;
    }

    /**
     * Cancelling sends nothing to the action callback.
     */
    @Override
    public void onCancel() {
    }
}
