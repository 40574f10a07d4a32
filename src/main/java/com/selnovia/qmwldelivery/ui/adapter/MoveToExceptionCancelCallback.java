/*
 * Cancel side of the move-to-exception prompt. onCancel does nothing, so dismissing sends no
 * status "3" through onAction.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class MoveToExceptionCancelCallback implements ConfirmDialogs.CancelCallback {
    final MoveToExceptionListener owner;

    MoveToExceptionCancelCallback(MoveToExceptionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel() {
    }
}
