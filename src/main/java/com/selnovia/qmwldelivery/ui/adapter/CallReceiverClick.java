package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;

/**
 * Dials order.getEndSite().getPhone() directly when clicked.
 */
class CallReceiverClick implements View.OnClickListener {

    final OrderListAdapter owner;
    final DeliveryDetail order ;

    CallReceiverClick(OrderListAdapter owner, DeliveryDetail order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // ACTION_CALL needs CALL_PHONE, and getEndSite() must be non-null or this throws.
        owner.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getEndSite().getPhone())));
    }
}
