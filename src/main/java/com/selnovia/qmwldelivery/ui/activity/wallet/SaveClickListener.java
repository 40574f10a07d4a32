/*
 * Forwards a click on the save button to saveAccount, which validates the form before sending
 * anything.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final AccountEditFragment fragment;

    SaveClickListener(AccountEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveAccount();
    }
}
