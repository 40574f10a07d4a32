/*
 * Binds an express-list row button to a confirmation prompt. Both callbacks receive this listener,
 * so they can reach the captured adapter and order.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class FinishDeliveryListener implements View.OnClickListener {
    /**
     * Gives the prompt its context; the callbacks reach this same adapter through the listener.
     */
    final ExpressOrderListAdapter adapter;
    final DeliveryDetail order;

    FinishDeliveryListener(ExpressOrderListAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // Same flow as the move-to-exception prompt but with the deliversite_success03 message.
        // Confirming sends status "4", not "3".
        ConfirmDialogs.show(adapter.context, R.string.tishi, R.string.deliversite_success03, new FinishDeliveryOkCallback(this), new FinishDeliveryCancelCallback(this));
    }
}
