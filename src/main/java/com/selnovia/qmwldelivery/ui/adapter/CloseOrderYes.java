package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

/**
 * Confirm callback for CloseOrderClick. Confirming makes no listener call.
 */
class CloseOrderYes implements ConfirmDialogs.ConfirmCallback{

    final CloseOrderClick parent;

    CloseOrderYes(CloseOrderClick parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {


    }
}
