package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.ui.activity.order.DeliveryOrder;

class OpenDeliveryOrderListener implements View.OnClickListener {
    final ExpressOrderListAdapter adapter;
    final DeliveryDetail order;

    OpenDeliveryOrderListener(ExpressOrderListAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // Passes only the order id, the adapter's activityType, and a fixed
        // "show"="SHOW" flag. These key names must match DeliveryOrder's.
        adapter.context.startActivity(new Intent(adapter.context, DeliveryOrder.class).putExtra("show", "SHOW").putExtra("activityType", adapter.activityType).putExtra("order_id", order.getOrderId()));
    }
}
