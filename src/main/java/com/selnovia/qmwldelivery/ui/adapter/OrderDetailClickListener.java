/*
 * On click, sets the order's owner name to "1" and then opens OrderDetail with the order as an
 * extra keyed by DeliveryDetail's class name. The change is made before putExtra, so the extra
 * carries it, and the row's own object keeps it.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.ui.activity.order.OrderDetail;

class OrderDetailClickListener implements View.OnClickListener {
    final ExpressOrderListAdapter adapter;
    final DeliveryDetail order;

    OrderDetailClickListener(ExpressOrderListAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        order.setOwnerName("1");
        adapter.context.startActivity(new Intent(adapter.context, OrderDetail.class).putExtra(DeliveryDetail.class.getName(), order));
    }
}
