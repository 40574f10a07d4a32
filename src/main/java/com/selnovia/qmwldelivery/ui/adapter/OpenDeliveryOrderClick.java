/*
 * Starts DeliveryOrder with three extras: the order's type as "Type" with a capital T, "show" set
 * to "SHOW", and the id as "order_id". It uses plain startActivity, so no result comes back to the
 * list.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.ui.activity.order.DeliveryOrder;

class OpenDeliveryOrderClick implements View.OnClickListener {

    final OrderListAdapter owner;
    final DeliveryDetail order;

    OpenDeliveryOrderClick(OrderListAdapter owner, DeliveryDetail order) {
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
