/*
 * Cancel callback that does nothing when invoked; it keeps the SubmitOrderListener that created
 * it.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs.CancelCallback;

class CancelNoOpCallback implements CancelCallback {
    final SubmitOrderListener owner;

    CancelNoOpCallback(SubmitOrderListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }
}
