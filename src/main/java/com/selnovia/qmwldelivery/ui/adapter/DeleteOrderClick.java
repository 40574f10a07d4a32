/*
 * Shows the same R.string.delete_order confirm dialog as DeleteOrderAltClick. On confirm,
 * DeleteOrderConfirm passes the order's id, type and code "1" to OrderListAdapter's listener; on
 * cancel, DeleteOrderCancel does nothing.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class DeleteOrderClick implements View.OnClickListener {

    final OrderListAdapter owner;
    final DeliveryDetail order;

    DeleteOrderClick(OrderListAdapter owner, DeliveryDetail order) {

        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(final View v) {
        ConfirmDialogs.show(owner.context, R.string.tishi, R.string.delete_order, new DeleteOrderConfirm(this),new DeleteOrderCancel(this));
    }
}
