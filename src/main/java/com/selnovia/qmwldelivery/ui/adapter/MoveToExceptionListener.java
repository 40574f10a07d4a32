/*
 * Click listener for one ExpressOrderListAdapter row that asks for confirmation before moving the
 * order to exception. Both callbacks are built with this listener and read its adapter and order
 * through it.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class MoveToExceptionListener implements View.OnClickListener {
    final ExpressOrderListAdapter adapter;
    /**
     * The confirm callback reads this order's id and type when OK is tapped, not when the row is
     * clicked.
     */
    final DeliveryDetail order;

    MoveToExceptionListener(ExpressOrderListAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // The status changes only through the OK callback, which sends "3". Cancelling does
        // nothing.
        ConfirmDialogs.show(adapter.context, R.string.tishi, R.string.deliversite_success05, new MoveToExceptionOkCallback(this), new MoveToExceptionCancelCallback(this));
    }
}
