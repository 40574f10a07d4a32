/*
 * Starts a direct phone call to one order's end-site phone number when the bound view is tapped,
 * launching it through the adapter's context.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;

class CallReceiverListener implements View.OnClickListener {
    final ExpressOrderListAdapter adapter;
    final DeliveryDetail order;

    /**
     * One listener is made for each order, so each view dials the number of the order it was built
     * with.
     */
    CallReceiverListener(ExpressOrderListAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // Dials the end site's number, not the start site used by ExpressOrderCallSenderListener.
        // Needs CALL_PHONE.
        adapter.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getEndSite().getPhone())));
    }
}
