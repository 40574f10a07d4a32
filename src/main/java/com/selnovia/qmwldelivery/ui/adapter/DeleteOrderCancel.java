/*
 * Cancel callback for the dialog that DeleteOrderClick shows. onCancel runs no code, so nothing
 * reaches the adapter's listener.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class DeleteOrderCancel implements ConfirmDialogs.CancelCallback{

    final DeleteOrderClick parent;

    DeleteOrderCancel(DeleteOrderClick parent) {

        this.parent = parent;
    }

    @Override
    public void onCancel() {


    }
}
