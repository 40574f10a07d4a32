/*
 * Builds the same intent as OpenOrderDetailAltClick, with the order stored under
 * DeliveryDetail.class.getName(). OrderDetail reads it back by that key, so renaming or moving the
 * class changes the key.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.ui.activity.order.OrderDetail;

class OpenOrderDetailClick implements View.OnClickListener {

    final OrderListAdapter owner;
    final DeliveryDetail order ;

    OpenOrderDetailClick(OrderListAdapter owner, DeliveryDetail order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        owner.context.startActivity(new Intent(owner.context,OrderDetail.class).
                putExtra(DeliveryDetail.class.getName(),order));
    }
}
