package com.selnovia.qmwldelivery.ui.activity.order;

import com.selnovia.qmwldelivery.net.request.OrderOpRequest;
import com.selnovia.qmwldelivery.ui.adapter.OrderListAdapter;

class SearchActionListener implements OrderListAdapter.OrderActionListener {
    final Search search;

    SearchActionListener(Search search) {
        this.search = search;
    }

    @Override
    public void onAction(String orderId, String type, String action) {
        // The action code is stored in search.action before the request starts, so it is already set
        // when the request is sent.
        search.action = action;
        search.startRequest(new OrderOpRequest(orderId, action, type), null, -1);
    }
}
