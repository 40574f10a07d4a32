/*
 * Sends AccountInfo back to the edit form for its current account when the info fragment's button
 * is pressed.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.view.View;

class EditClickListener implements View.OnClickListener{
    final BankInfoFragment fragment;

    EditClickListener(BankInfoFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        ((AccountInfo)fragment.getActivity()).showBankFragment(true);
    }
}
