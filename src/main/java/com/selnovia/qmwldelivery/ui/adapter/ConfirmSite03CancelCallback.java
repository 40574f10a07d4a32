package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class ConfirmSite03CancelCallback implements ConfirmDialogs.CancelCallback {
    final ConfirmSiteSuccess03Listener owner;

    ConfirmSite03CancelCallback(ConfirmSiteSuccess03Listener owner) {
        this.owner = owner;
    }

    /**
     * Empty: declining the prompt sends no status update.
     */
    @Override
    public final void onCancel() {
    }
}
