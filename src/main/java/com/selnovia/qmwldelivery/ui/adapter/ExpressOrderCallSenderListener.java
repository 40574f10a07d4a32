/*
 * Starts a phone call to the number of one order row's start site when its icon is tapped.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;

/**
 * Dials the start site's phone number directly with ACTION_CALL, which needs the CALL_PHONE
 * permission.
 */
class ExpressOrderCallSenderListener implements View.OnClickListener {
   /**
    * Only its context is used here, to start the call activity.
    */
   final ExpressOrderListAdapter adapter;
    final DeliveryDetail order;
   ExpressOrderCallSenderListener(ExpressOrderListAdapter adapter, DeliveryDetail order) {
       this.adapter = adapter;
       this.order = order;
   }

   @Override
   public void onClick(View view) {
       // The phone is put after "tel:" unchanged; getStartSite() must not be null.
       adapter.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getStartSite().getPhone())));
   }
}
