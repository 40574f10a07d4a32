package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.content.DialogInterface;

import com.selnovia.qmwldelivery.request.TransferAccountRequest;

class TransferConfirmListener implements DialogInterface.OnClickListener {
    final TransferAccountActivity activity;

    TransferConfirmListener(TransferAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends the looked-up member's phone with the trimmed amount text that onClick already
        // checked against the balance.
        activity.startRequest(new TransferAccountRequest(activity.member.getPhone(),
                activity.amountEdit.getText().toString().trim()), null, 0);
    }
}
