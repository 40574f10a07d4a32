/*
 * Opens the detail screen for a tapped order in the list, passing that order object as an extra
 * keyed by the DeliveryDetail class name.
 */
package com.selnovia.qmwldelivery.ui.activity.order;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;

class OrderItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final OrderList orderList;

    OrderItemClickListener(OrderList orderList) {
        this.orderList = orderList;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so positions are shifted by one
        orderList.orders.get(position - 1).setOwnerName("2");
        // The order's owner name is set to "2" just before this, so the detail screen receives the
        // changed order object.
        orderList.startActivity(new Intent(orderList, OrderDetail.class).putExtra(DeliveryDetail.class.getName(), orderList.orders.get(position - 1)));
    }
}
