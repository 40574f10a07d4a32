/*
 * Opens the DeliveryOrder activity for the row's order. It passes the order's type under "Type",
 * the fixed value "SHOW" under "show" and the order id under "order_id", building the same intent
 * as OpenDeliveryOrderClick. These keys, including their case, must match what DeliveryOrder
 * reads.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.ui.activity.order.DeliveryOrder;

class OpenDeliveryOrderAltClick implements View.OnClickListener {

    final OrderListAdapter owner;
    final DeliveryDetail order;

    OpenDeliveryOrderAltClick(OrderListAdapter owner, DeliveryDetail order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        owner.context.startActivity(new Intent(owner.context, DeliveryOrder.class).
                putExtra("Type",order.getType()).
                putExtra("show","SHOW").
                putExtra("order_id",order.getOrderId()));
    }
}
