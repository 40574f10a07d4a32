package com.selnovia.qmwldelivery.ui.activity.order;

import com.selnovia.qmwldelivery.net.request.OrderOpRequest;
import com.selnovia.qmwldelivery.ui.adapter.OrderListAdapter;

class OrderAddListener implements OrderListAdapter.OrderActionListener {
    final OrderList orderList;

    OrderAddListener(OrderList orderList) {
        this.orderList = orderList;
    }

    @Override
    public void onAction(String action, String orderId, String reason) {
        // Sends the adapter's action as an order operation, keeping the action, order id, reason
        // argument order.
        orderList.startRequest(new OrderOpRequest(action, orderId, reason), null, -1);
    }
}
