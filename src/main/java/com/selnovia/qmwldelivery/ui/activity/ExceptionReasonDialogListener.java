/*
 * Dialog button handler that reports an order as exceptional by sending the reason typed into the
 * given field with operation code "2".
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.selnovia.qmwldelivery.request.OrderOperateRequest;

class ExceptionReasonDialogListener implements DialogInterface.OnClickListener {

    final DispersedOrders orders;

    final EditText reasonInput;

    final String orderId;

    ExceptionReasonDialogListener(DispersedOrders orders, EditText reasonInput, String orderId) {
        this.orders = orders;
        this.reasonInput = reasonInput;
        this.orderId = orderId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null or zero-length reason only shows a toast asking for one and sends nothing. The
        // text is not trimmed, so input made only of spaces still gets sent.
        if (TextUtils.isEmpty(reasonInput.getText())) {
            Toast.makeText(orders, "请输入异常原因！", Toast.LENGTH_SHORT).show();
        } else {
            orders.startRequest(
                    new OrderOperateRequest(orderId, "2", reasonInput.getText().toString()), null, -1);
        }
    }
}
