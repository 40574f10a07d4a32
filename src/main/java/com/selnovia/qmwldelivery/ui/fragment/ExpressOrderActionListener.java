package com.selnovia.qmwldelivery.ui.fragment;

import com.selnovia.qmwldelivery.net.request.OrderOpRequest;
import com.selnovia.qmwldelivery.ui.adapter.ExpressOrderListAdapter;

class ExpressOrderActionListener implements ExpressOrderListAdapter.ActionCallback {
    final ExpressOrderListFragment fragment;

    ExpressOrderActionListener(ExpressOrderListFragment expressOrderFragment) {
        this.fragment = expressOrderFragment;
    }

    /**
     * The request takes the action before the type, the reverse of the callback's order.
     * The fragment's onSuccess then shows the result and refreshes the list.
     */
    @Override
    public void onAction(String orderId, String type, String action) {
        fragment.startRequest(new OrderOpRequest(orderId, action + "", type), null, -1);
    }
}
