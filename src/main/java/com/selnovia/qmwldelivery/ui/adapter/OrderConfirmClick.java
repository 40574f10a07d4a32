/*
 * Shows a confirm dialog with the R.string.tishi and R.string.order03 texts, the same as
 * CloseOrderClick, passing OrderConfirmYes and OrderConfirmNo. It holds no order, so the callbacks
 * get only this listener.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;

class OrderConfirmClick implements View.OnClickListener {

    final OrderListAdapter owner;

    OrderConfirmClick(OrderListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        ConfirmDialogs.show(owner.context, R.string.tishi, R.string.order03, new OrderConfirmYes(this), new OrderConfirmNo(this));
    }
}
