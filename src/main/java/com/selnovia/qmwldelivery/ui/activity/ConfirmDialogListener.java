/*
 * Dialog button handler that sends an operation request for one order with operation code "1" and
 * an empty reason.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.DialogInterface;

import com.selnovia.qmwldelivery.request.OrderOperateRequest;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final DispersedOrders orders;

    final String orderId;

    ConfirmDialogListener(DispersedOrders orders, String orderId) {
        this.orders = orders;
        this.orderId = orderId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is never checked, so any button wired to this listener sends the
        // request; null and -1 fill the remaining startRequest arguments.
        orders.startRequest(new OrderOperateRequest(orderId, "1", ""), null, -1);
    }
}
