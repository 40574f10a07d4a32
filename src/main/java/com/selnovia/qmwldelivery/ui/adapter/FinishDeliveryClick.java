/*
 * Shows a confirm dialog with the R.string.deliversite_success03 text for one order.
 * FinishDeliveryConfirm then passes the order's id, type and code "4" to OrderListAdapter's
 * listener, and FinishDeliveryCancel receives the cancel.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class FinishDeliveryClick implements View.OnClickListener {

    final OrderListAdapter owner;
    final DeliveryDetail order;

    FinishDeliveryClick(OrderListAdapter owner, DeliveryDetail order) {
        this.owner = owner;
        this.order = order;
    }
    @Override
    public void onClick(final View v) {

        // StartDeliveryClick and SubmitOrderClick show this same prompt text.
        ConfirmDialogs.show(owner.context, R.string.tishi, R.string.deliversite_success03,new FinishDeliveryConfirm(this), new FinishDeliveryCancel(this));
    }
}
