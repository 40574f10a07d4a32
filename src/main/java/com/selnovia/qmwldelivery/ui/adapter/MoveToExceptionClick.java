/*
 * Shows a confirm dialog with the R.string.deliversite_success05 text, a prompt no other click
 * listener here uses. On confirm, MoveToExceptionConfirm passes the order's id, type and code "3"
 * to OrderListAdapter's listener.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class MoveToExceptionClick implements View.OnClickListener {

    final OrderListAdapter owner;
    final DeliveryDetail order;

    MoveToExceptionClick(OrderListAdapter owner, DeliveryDetail order) {
        this.owner = owner;
        this.order = order;
    }
    @Override
    public void onClick(final View v) {

        ConfirmDialogs.show(owner.context, R.string.tishi, R.string.deliversite_success05,new MoveToExceptionConfirm(this), new MoveToExceptionCancel(this));
    }
}
