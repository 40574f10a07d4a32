package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class ConfirmSiteCancelCallback implements ConfirmDialogs.CancelCallback {
    final ConfirmSiteSuccessListener owner;

    ConfirmSiteCancelCallback(ConfirmSiteSuccessListener owner) {
        this.owner = owner;
    }

    /**
     * Empty: declining the prompt sends no status update.
     */
    @Override
    public final void onCancel() {
    }
}
