/*
 * Confirm callback for WithdrawFragment's dialog that sends a WithdrawRequest built from the
 * amount field's text as typed. The text is read at confirm time, after onClick has validated it.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.request.WithdrawRequest;

class WithdrawConfirmListener implements ConfirmDialogs.ConfirmCallback {
    final WithdrawFragment fragment;

    WithdrawConfirmListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.startRequest(new WithdrawRequest(fragment.amountInput.getText().toString()), null, 0);
    }
}
