/*
 * Starts an ACTION_CALL intent for the order's end-site phone through the adapter's context, then
 * writes the same number to the error log. DispersedOrderAdapter sets it on each row's receiver
 * call icon.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;

/**
 * Both getEndSite() and getStartSite() are used here, so both must be non-null.
 */
class CallReceiverLogClick implements View.OnClickListener {

        final DispersedOrderAdapter adapter;
        /**
         * This is the order captured when the row was bound, and its end site supplies the number
         * at click time.
         */
        final DeliveryDetail order ;

        CallReceiverLogClick(DispersedOrderAdapter adapter, DeliveryDetail order) {
            this.adapter = adapter;
            this.order = order;
        }



        @Override
        public void onClick(View v) {
            adapter.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getEndSite().getPhone())));
            Log.e("电话2",order.getEndSite().getPhone());
        }
    }
