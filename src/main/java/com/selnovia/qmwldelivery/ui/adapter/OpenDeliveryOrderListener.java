package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.ui.activity.order.DeliveryOrder;

class OpenDeliveryOrderListener implements View.OnClickListener {
    final ExpressOrderListAdapter holder;
    final DeliveryDetail order;

    OpenDeliveryOrderListener(ExpressOrderListAdapter holder, DeliveryDetail order) {
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // Passes only the order id, the adapter's activityType, and a fixed
        // "show"="SHOW" flag. These key names must match DeliveryOrder's.
        holder.context.startActivity(new Intent(holder.context, DeliveryOrder.class).putExtra("show", "SHOW").putExtra("activityType", holder.activityType).putExtra("order_id", order.getOrderId()));
    }
}
