/*
 * Click handler for an order row's delete button. It shows a confirm dialog with the tishi title
 * and the delete_order message. Confirming reports the delete through the adapter, and cancelling
 * does nothing.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class DeleteOrderClickListener implements View.OnClickListener {
    final ExpressOrderListAdapter adapter;
    final DeliveryDetail order;

    DeleteOrderClickListener(ExpressOrderListAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialogs.show(adapter.context, R.string.tishi, R.string.delete_order, new DeleteOrderConfirmCallback(this), new DeleteOrderCancelCallback(this));
    }
}
