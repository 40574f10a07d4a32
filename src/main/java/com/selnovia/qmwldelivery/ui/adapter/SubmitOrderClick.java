/*
 * Shows a confirm dialog with the R.string.deliversite_success03 text for one order.
 * SubmitOrderConfirm then sends the order id, type and code "7" to OrderListAdapter's listener,
 * and SubmitOrderCancel receives the cancel.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class SubmitOrderClick implements View.OnClickListener {

    final OrderListAdapter owner;
    final DeliveryDetail order;

    SubmitOrderClick(OrderListAdapter owner, DeliveryDetail order) {
        this.owner = owner;
        this.order = order;
    }
    @Override
    public void onClick(final View v) {

        // Only the code sent on confirm sets this apart from FinishDeliveryClick.
        ConfirmDialogs.show(owner.context, R.string.tishi, R.string.deliversite_success03,new SubmitOrderConfirm(this), new SubmitOrderCancel(this));
    }
}
