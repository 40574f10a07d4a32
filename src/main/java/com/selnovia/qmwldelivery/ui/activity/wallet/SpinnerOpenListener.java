/*
 * Opens the bank spinner, loading the bank list first when it has not been loaded. It is set on
 * the spinner by AccountEditFragment.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import com.selnovia.qmwldelivery.request.BankListRequest;
import com.selnovia.qmwldelivery.ui.Application;
import com.selnovia.qmwldelivery.ui.view.MySpinner;

class SpinnerOpenListener implements MySpinner.SpinnerClickListener {
    final AccountEditFragment fragment;

    SpinnerOpenListener(AccountEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSpinnerClick() {
        // A shared list of size 1 is treated as not yet loaded, so the list is requested and the
        // fragment's onSuccess opens the spinner afterwards. Otherwise the spinner opens now and
        // selections go to the fragment.
        if (((Application) Application.getInstance()).getBanks().size() == 1)
            fragment.startRequest(new BankListRequest(), null, 0);
        else {
            fragment.bankSpinner.performClick();
            fragment.bankSpinner.setOnItemSelectedListener(fragment);
        }
    }
}
