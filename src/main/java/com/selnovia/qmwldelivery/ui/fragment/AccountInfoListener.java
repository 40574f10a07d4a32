/*
 * Confirm callback for HomeFragment that opens AccountInfo with the Transfer given at
 * construction. It uses the Transfer class-name extra key, the same key AccountInfoClickListener
 * uses from the Wallet screen.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.model.Transfer;
import com.selnovia.qmwldelivery.ui.activity.wallet.AccountInfo;

class AccountInfoListener implements ConfirmDialogs.ConfirmCallback {
    final HomeFragment fragment;

    final Transfer account;

    AccountInfoListener(HomeFragment fragment, Transfer account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onConfirm() {
        fragment.startActivity(new Intent(fragment.getActivity(), AccountInfo.class).putExtra(Transfer.class.getName(), account));
    }
}
