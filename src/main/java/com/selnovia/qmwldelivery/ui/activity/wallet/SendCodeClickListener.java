package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.view.View;

import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.VerifyCodeRequest;
import com.selnovia.qmwldelivery.ui.Application;

class SendCodeClickListener implements View.OnClickListener {
    final AccountEditFragment fragment;

    SendCodeClickListener(AccountEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The code goes to the phone stored in the session, the same value
        // TransferAccountActivity treats as the user's own phone.
        Order session = (Order) Application.getInstance().getData(Order.class.getName());
        fragment.startRequest(new VerifyCodeRequest(session.getPhone()), null, 0);
    }
}
