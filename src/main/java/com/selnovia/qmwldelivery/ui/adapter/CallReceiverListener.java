package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selnovia.qmwldelivery.model.DeliveryDetail;

class CallReceiverListener implements View.OnClickListener {
    final ExpressOrderListAdapter holder;
    final DeliveryDetail order;

    CallReceiverListener(ExpressOrderListAdapter holder, DeliveryDetail order) {
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // Dials the return cargo info's number, not the cargo info used by ExpressOrderCallSenderListener.
        // Needs CALL_PHONE.
        holder.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getReturnCargoInfo().getPhone())));
    }
}
