/*
 * Shows a confirm dialog with the R.string.deliversite_success03 text for one order. On confirm,
 * StartDeliveryConfirm passes the order's id, type and code "2" to OrderListAdapter's listener,
 * and StartDeliveryCancel receives the cancel.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class StartDeliveryClick implements View.OnClickListener {

    final OrderListAdapter owner;
    final DeliveryDetail order;

    StartDeliveryClick(OrderListAdapter owner, DeliveryDetail order) {
        this.owner = owner;
        this.order = order;
    }
    @Override
    public void onClick(final View v) {

        ConfirmDialogs.show(owner.context, R.string.tishi, R.string.deliversite_success03,new StartDeliveryConfirm(this), new StartDeliveryCancel(this));
    }
}
