package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

/**
 * Confirm callback for OrderReConfirmClick. Confirming makes no listener call.
 */
class OrderReConfirmYes implements ConfirmDialogs.ConfirmCallback{

    final OrderReConfirmClick parent;

    OrderReConfirmYes(OrderReConfirmClick parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {


    }
}
