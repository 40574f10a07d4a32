package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;

/**
 * Dials order.getStartSite().getPhone() at once when clicked.
 */
class CallSenderListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final DeliveryDetail order;

    CallSenderListener(OrderListAdapter owner, DeliveryDetail order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // ACTION_CALL needs CALL_PHONE, and getStartSite() must not be null.
        owner.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getStartSite().getPhone())));
    }
}
