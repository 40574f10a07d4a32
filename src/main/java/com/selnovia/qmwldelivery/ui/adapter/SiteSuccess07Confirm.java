package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class SiteSuccess07Confirm implements ConfirmDialogs.ConfirmCallback{

    final SiteSuccess07Click parent;

    SiteSuccess07Confirm(SiteSuccess07Click parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // Passes the order id, status text and code "7" to the listener.
        parent.owner.listener.onAction(parent.order.getOrderId(), parent.order.getStatusText(),"7");
    }
}
