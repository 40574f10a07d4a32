package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class CloseOrderListener implements View.OnClickListener {
    final ExpressOrderListAdapter adapter;
    final DeliveryDetail order;

    CloseOrderListener(ExpressOrderListAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // Uses the same order03 message as ConfirmDeliveredListener, so both prompts look identical.
        // Only the status differs: "6" here.
        ConfirmDialogs.show(adapter.context, R.string.tishi, R.string.order03, new CloseOrderOkCallback(this), new CloseOrderCancelCallback(this));
    }
}
