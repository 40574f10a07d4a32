package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class ConfirmDeleteOrderListener implements View.OnClickListener{
    final ExpressOrderListAdapter adapter;
    final DeliveryDetail order;

    ConfirmDeleteOrderListener(ExpressOrderListAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // Deleting has no separate call. Confirming the delete_order prompt sends status "1"
        // through the same onAction path.
        ConfirmDialogs.show(adapter.context, R.string.tishi, R.string.delete_order, new ConfirmDeleteOkCallback(this), new ConfirmDeleteCancelCallback(this));
    }
}
