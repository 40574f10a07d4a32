package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

/**
 * Confirm callback for SiteSuccess05Click.
 */
class SiteSuccess05Confirm implements ConfirmDialogs.ConfirmCallback{

    final SiteSuccess05Click parent;

    SiteSuccess05Confirm(SiteSuccess05Click parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // Passes the order id, type and code "3" to the adapter's listener.
        parent.owner.listener.onAction(parent.order.getOrderId(), parent.order.getType(),"3");
    }
}
