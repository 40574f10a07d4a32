package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class SiteSuccess02Confirm implements ConfirmDialogs.ConfirmCallback{

    final SiteSuccess02Click parent;

    SiteSuccess02Confirm(SiteSuccess02Click parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // Passes the order id, status text and code "2" to the listener.
        parent.owner.listener.onAction(parent.order.getOrderId(), parent.order.getStatusText(),"2");
    }
}
