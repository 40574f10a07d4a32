/*
 * Forwards the row's order id to DispersedOrders.showConfirmFinishDialog. The cast requires the
 * adapter's context to be a DispersedOrders activity; with any other context the click throws
 * ClassCastException.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.ui.activity.DispersedOrders;

class DispersedConfirmClick implements View.OnClickListener {

    final DispersedOrderAdapter adapter;
    final DeliveryDetail order ;

    DispersedConfirmClick(DispersedOrderAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        ((DispersedOrders)adapter.context).showConfirmFinishDialog(order.getOrderId());
    }
}
