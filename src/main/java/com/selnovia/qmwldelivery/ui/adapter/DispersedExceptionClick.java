/*
 * Set on the second button in a DispersedOrderAdapter row's bottom bar. The cast means the adapter
 * must be built with a DispersedOrders context; any other context throws ClassCastException on
 * click.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.ui.activity.DispersedOrders;

/**
 * Hands the order id to DispersedOrders.showExceptionReasonDialog.
 */
class DispersedExceptionClick implements View.OnClickListener {

    final DispersedOrderAdapter adapter;
    final DeliveryDetail order ;

    DispersedExceptionClick(DispersedOrderAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        ((DispersedOrders)adapter.context).showExceptionReasonDialog(order.getOrderId());
    }
}
