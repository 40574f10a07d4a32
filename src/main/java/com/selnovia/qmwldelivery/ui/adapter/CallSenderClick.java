/*
 * Starts an ACTION_CALL intent for the order's start-site phone through the adapter's context,
 * then logs that number. DispersedOrderAdapter sets it on each row's sender call icon, whose
 * visibility bindHolder never changes, unlike the tel icon.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;

/**
 * Dials getStartSite().getPhone() and logs the number.
 */
class CallSenderClick implements View.OnClickListener {

    final DispersedOrderAdapter adapter;
    final DeliveryDetail order ;

    CallSenderClick(DispersedOrderAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }



    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getStartSite().getPhone())));
        Log.e("电话1",order.getStartSite().getPhone());
    }
}
