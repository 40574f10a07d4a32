/*
 * Binds one order row's button to a yes/no prompt. Both callbacks get this listener, so the
 * confirm side can read the captured adapter and order when the user agrees.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

class ConfirmDeliveredListener implements View.OnClickListener {
    /**
     * Supplies the dialog's context and the actionCallback the confirm side calls;
     * setActionCallback must run before a confirm.
     */
    final ExpressOrderListAdapter adapter;
    final DeliveryDetail order;

    ConfirmDeliveredListener(ExpressOrderListAdapter adapter, DeliveryDetail order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // Shows the order03 prompt and confirming sends status "5". CloseOrderListener shows
        // the same message but sends "6".
        ConfirmDialogs.show(adapter.context, R.string.tishi, R.string.order03, new ConfirmDeliveredOkCallback(this), new ConfirmDeliveredCancelCallback(this));
    }
}
