/*
 * Click listener for the sender tel icon on DispersedOrderAdapter rows, which places an
 * ACTION_CALL through the adapter's context. It dials the same start-site number as
 * CallSenderClick but writes no log.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;

/**
 * Dials getStartSite().getPhone(). The icon is hidden when that value is empty.
 */
class CallSenderTelClick implements View.OnClickListener {

    final DispersedOrderAdapter adapter;
    final DeliveryDetail order ;

    CallSenderTelClick(DispersedOrderAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }



    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getStartSite().getPhone())));
    }
}
