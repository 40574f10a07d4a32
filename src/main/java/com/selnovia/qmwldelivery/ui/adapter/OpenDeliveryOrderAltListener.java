package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.ui.activity.order.DeliveryOrder;

class OpenDeliveryOrderAltListener implements View.OnClickListener {
    final ExpressOrderListAdapter holder;
    final DeliveryDetail order;

    OpenDeliveryOrderAltListener(ExpressOrderListAdapter holder, DeliveryDetail order) {
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The extra keys are plain strings, so the receiving activity has to read "show",
        // "activityType" and "order_id" exactly.
        holder.context.startActivity(new Intent(holder.context, DeliveryOrder.class).putExtra("show","SHOW")
                .putExtra("activityType",holder.activityType).putExtra("order_id",order.getOrderId()));
    }
}
