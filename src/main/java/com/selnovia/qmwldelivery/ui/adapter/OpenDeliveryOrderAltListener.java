/*
 * On click, opens the DeliveryOrder screen for the row's order with three extras: "show" set to
 * "SHOW", "activityType" taken from the adapter, and "order_id" taken from the order.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.ui.activity.order.DeliveryOrder;

class OpenDeliveryOrderAltListener implements View.OnClickListener {
    final ExpressOrderListAdapter adapter;
    final DeliveryDetail order;

    OpenDeliveryOrderAltListener(ExpressOrderListAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(adapter.context, DeliveryOrder.class).putExtra("show","SHOW")
                .putExtra("activityType",adapter.activityType).putExtra("order_id",order.getOrderId()));
    }
}
