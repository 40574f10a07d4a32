package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class SiteSuccess03Confirm implements ConfirmDialogs.ConfirmCallback{

    final SiteSuccess03Click parent;

    SiteSuccess03Confirm(SiteSuccess03Click parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // Passes the order id, type and code "4" to the adapter's listener.
        parent.owner.listener.onAction(parent.order.getOrderId(), parent.order.getType(),"4");
    }
}
