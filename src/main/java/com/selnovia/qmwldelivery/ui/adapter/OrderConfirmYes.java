/*
 * Confirm callback that OrderConfirmClick passes to ConfirmDialogs.show. It keeps a reference to
 * that click listener.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class OrderConfirmYes implements ConfirmDialogs.ConfirmCallback {

    final OrderConfirmClick parent;

    OrderConfirmYes(OrderConfirmClick parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {

    }
}
