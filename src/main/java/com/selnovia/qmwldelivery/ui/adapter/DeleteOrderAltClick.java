/*
 * Shows a confirm dialog with the R.string.delete_order text for this row's order. On confirm,
 * DeleteOrderAltConfirm passes the order's id, type and code "1" to OrderListAdapter's listener;
 * on cancel, DeleteOrderAltCancel runs no code.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class DeleteOrderAltClick implements View.OnClickListener {

    final OrderListAdapter owner;
    final DeliveryDetail order;

    DeleteOrderAltClick(OrderListAdapter owner, DeliveryDetail order) {

        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(final View v) {
        ConfirmDialogs.show(owner.context, R.string.tishi, R.string.delete_order, new DeleteOrderAltConfirm(this),new DeleteOrderAltCancel(this));
    }
}
