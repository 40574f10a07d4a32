package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class ConfirmOrder03CancelCallback implements ConfirmDialogs.CancelCallback {
    final ConfirmOrder03Listener owner;

    ConfirmOrder03CancelCallback(ConfirmOrder03Listener owner) {
        this.owner = owner;
    }

    /**
     * Empty: declining the prompt sends no status update.
     */
    @Override
    public final void onCancel() {
    }
}
