package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs.CancelCallback;

class CancelNoOpCallback implements CancelCallback {
    final CompleteStatusClickListener owner;

    CancelNoOpCallback(CompleteStatusClickListener owner) {
        this.owner = owner;
    }

    /**
     * Cancelling sends nothing to the action callback.
     */
    @Override
    public void onCancel() {
    }
}
