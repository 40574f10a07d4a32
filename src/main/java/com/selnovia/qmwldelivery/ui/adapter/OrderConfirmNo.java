/*
 * Cancel callback that OrderConfirmClick passes to ConfirmDialogs.show. onCancel runs no code.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class OrderConfirmNo implements ConfirmDialogs.CancelCallback {

    final OrderConfirmClick parent;

    OrderConfirmNo(OrderConfirmClick parent) {

        this.parent = parent;
    }

    @Override
    public void onCancel() {
    }
}
