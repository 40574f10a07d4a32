/*
 * Shows a confirm dialog with the R.string.tishi and R.string.order03 texts, passing CloseOrderYes
 * and CloseOrderNo. It holds no order, so neither callback receives one.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;

class CloseOrderClick implements View.OnClickListener {

    final OrderListAdapter owner;

    CloseOrderClick(OrderListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {

        ConfirmDialogs.show(owner.context, R.string.tishi, R.string.order03, new CloseOrderYes(this),new CloseOrderNo(this));
    }
}
