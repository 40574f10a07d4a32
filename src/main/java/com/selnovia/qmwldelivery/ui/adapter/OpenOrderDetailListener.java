/*
 * Opens OrderDetail for one order when the bound view is tapped, passing the whole DeliveryDetail
 * as an extra.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.ui.activity.order.OrderDetail;

class OpenOrderDetailListener implements View.OnClickListener {
    final ExpressOrderListAdapter adapter;
    final DeliveryDetail order;

    OpenOrderDetailListener(ExpressOrderListAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // The key is DeliveryDetail's class name, so OrderDetail must read the extra back under
        // that same key.
        adapter.context.startActivity(new Intent(adapter.context, OrderDetail.class).putExtra(DeliveryDetail.class.getName(), order));
    }
}
