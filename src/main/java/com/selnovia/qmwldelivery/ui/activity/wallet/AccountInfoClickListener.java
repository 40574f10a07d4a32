/*
 * Confirm callback for the Wallet activity that opens AccountInfo with the Wallet's walletAccount
 * under the Transfer class-name key. The field is read when the user confirms, not at
 * construction.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.content.Intent;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.model.Transfer;

class AccountInfoClickListener implements ConfirmDialogs.ConfirmCallback {
    final Wallet wallet;

    AccountInfoClickListener(Wallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onConfirm() {
        wallet.startActivity(new Intent(wallet, AccountInfo.class).putExtra(Transfer.class.getName(), wallet.walletAccount));
    }
}
