package com.selnovia.qmwldelivery.ui.fragment;

import com.selnovia.qmwldelivery.net.request.OrderOpRequest;
import com.selnovia.qmwldelivery.ui.adapter.ExpressOrderListAdapter;

class ExpressOrderActionListener implements ExpressOrderListAdapter.ActionCallback {
    final ExpressOrderListFragment fragment;

    ExpressOrderActionListener(ExpressOrderListFragment expressOrderFragment) {
        this.fragment = expressOrderFragment;
    }

    /**
     * The request takes the action before the status text, the reverse of the callback's order.
     * The fragment's onSuccess then shows the result and refreshes the list.
     */
    @Override
    public void onAction(String orderId, String statusText, String action) {
        fragment.startRequest(new OrderOpRequest(orderId, action + "", statusText), null, -1);
    }
}
