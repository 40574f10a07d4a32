/*
 * Places a phone call to the phone of the waybill shown in a goods search row, using the adapter's
 * context to start it.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selnovia.qmwldelivery.model.Waybill;

class CallPhoneClickListener implements View.OnClickListener {
    final Waybill item;
    final SearchGoodsAdapter adapter;

    CallPhoneClickListener(SearchGoodsAdapter adapter, Waybill item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        // ACTION_CALL places the call directly instead of opening the dialer, which Android
        // permits only with the CALL_PHONE permission.
        adapter.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getPhone())));
    }
}
