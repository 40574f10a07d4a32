/*
 * Cancel callback for the dialog that DeleteOrderAltClick shows. onCancel runs no code, so nothing
 * reaches the adapter's listener.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class DeleteOrderAltCancel implements ConfirmDialogs.CancelCallback{

    final DeleteOrderAltClick parent;

    DeleteOrderAltCancel(DeleteOrderAltClick parent) {

        this.parent = parent;
    }

    @Override
    public void onCancel() {

    }
}
