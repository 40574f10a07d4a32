package com.selnovia.qmwldelivery.ui.activity.order;

import com.selnovia.qmwldelivery.net.request.OrderOpRequest;
import com.selnovia.qmwldelivery.ui.adapter.OrderListAdapter;

class OrderListActionListener implements OrderListAdapter.OrderActionListener {
    final OrderList orderList;

    OrderListActionListener(OrderList orderList) {
        this.orderList = orderList;
    }

    @Override
    public void onAction(String orderId, String type, String action) {
        // The adapter passes (order id, type, action code); the request takes (order id, op,
        // type).
        orderList.startRequest(new OrderOpRequest(orderId, action, type), null, -1);
    }
}
