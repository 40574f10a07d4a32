package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class ConfirmOrderAltCancelCallback implements ConfirmDialogs.CancelCallback {
    final ConfirmOrderAltListener owner;

    ConfirmOrderAltCancelCallback(ConfirmOrderAltListener owner) {
        this.owner = owner;
    }

    /**
     * Empty: declining the prompt sends no status update.
     */
    @Override
    public final void onCancel() {
    }
}
