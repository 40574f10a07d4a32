/*
 * Click listener for one ExpressOrderListAdapter row that begins the start-delivery step. It shows
 * the deliversite_success03 prompt and passes itself to both callbacks, which later read its
 * adapter and order.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class StartDeliveryListener implements View.OnClickListener {
    /**
     * The confirm callback fetches this order's id and type when OK is tapped, not at click time.
     */
    final DeliveryDetail order;
    final ExpressOrderListAdapter adapter;

    StartDeliveryListener(ExpressOrderListAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }


    @Override
    public void onClick(View v) {
        // Asks for confirmation first. Only confirming sends action "2" through the adapter's
        // action callback.
        ConfirmDialogs.show(adapter.context,R.string.tishi,R.string.deliversite_success03,new StartDeliveryConfirmCallback(this),new StartDeliveryCancelCallback(this));
    }
}
