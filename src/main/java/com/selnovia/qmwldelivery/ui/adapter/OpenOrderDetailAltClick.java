/*
 * Opens OrderDetail with the whole DeliveryDetail as an extra keyed by that class's fully
 * qualified name. Because putExtra accepts it, DeliveryDetail must be Serializable or Parcelable.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.ui.activity.order.OrderDetail;

class OpenOrderDetailAltClick implements View.OnClickListener {

    final OrderListAdapter owner;
    final DeliveryDetail order ;

    OpenOrderDetailAltClick(OrderListAdapter owner, DeliveryDetail order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        owner.context.startActivity(new Intent(owner.context,OrderDetail.class).
                putExtra(DeliveryDetail.class.getName(),order));
    }
}
