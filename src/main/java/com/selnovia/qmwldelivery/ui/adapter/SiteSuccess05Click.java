package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

/**
 * Row button that asks for confirmation before sending code "3" for this order.
 */
class SiteSuccess05Click implements View.OnClickListener {

    final OrderListAdapter owner;
    final DeliveryDetail order;

    SiteSuccess05Click(OrderListAdapter owner, DeliveryDetail order) {
        this.owner = owner;
        this.order = order;
    }
    @Override
    public void onClick(final View v) {

        // Nothing is sent until the user confirms, and cancelling does nothing.
        ConfirmDialogs.show(owner.context, R.string.tishi, R.string.deliversite_success05,new SiteSuccess05Confirm(this), new SiteSuccess05Cancel(this));
    }
}
