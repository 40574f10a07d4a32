package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class ConfirmOrderAltListener implements View.OnClickListener {
    final ExpressOrderListAdapter holder;
    final DeliveryDetail order;

    ConfirmOrderAltListener(ExpressOrderListAdapter holder, DeliveryDetail order) {
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // Uses the same order03 message as ConfirmOrder03Listener, so both prompts look identical.
        // Only the status differs: "6" here.
        ConfirmDialogs.show(holder.context, R.string.tishi, R.string.order03, new ConfirmOrderAltOkCallback(this), new ConfirmOrderAltCancelCallback(this));
    }
}
