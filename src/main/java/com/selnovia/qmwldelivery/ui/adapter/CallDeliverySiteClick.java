/*
 * Click listener for the phone icon on a DeliverySiteAdapter row. It starts an ACTION_CALL intent
 * through the adapter's context, and that action requires the CALL_PHONE permission.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selnovia.qmwldelivery.model.Waybill;

/**
 * Dials the waybill's getPhone() value directly from a site row.
 */
class CallDeliverySiteClick implements View.OnClickListener {

    final DeliverySiteAdapter adapter;
        final Waybill site ;

        CallDeliverySiteClick(DeliverySiteAdapter adapter, Waybill site) {
            this.adapter = adapter;
            this.site = site;
        }



    @Override
    public void onClick(View v) {
        // A null phone becomes the URI "tel:null", because string concatenation writes null as
        // text.
        adapter.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + site.getPhone())));
    }
}
