/*
 * Click listener for one ExpressOrderListAdapter row that asks for confirmation before submitting.
 * SubmitOrderOkCallback, built with this listener, uses its adapter's actionCallback and its order
 * to send code "7".
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class SubmitOrderListener implements View.OnClickListener {
    final ExpressOrderListAdapter adapter;
    /**
     * Its id and type are read when OK is tapped, not captured when the row is clicked.
     */
    final DeliveryDetail order;

    SubmitOrderListener(ExpressOrderListAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // Shows the same deliversite_success03 prompt as FinishDeliveryListener, but with
        // SubmitOrderOkCallback and CancelNoOpCallback.
        ConfirmDialogs.show(adapter.context, R.string.tishi, R.string.deliversite_success03, new SubmitOrderOkCallback(this), new CancelNoOpCallback(this));
    }
}
