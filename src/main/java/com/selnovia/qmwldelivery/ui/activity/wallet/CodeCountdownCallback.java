/*
 * Turns CodeCountdown messages into updates of the fragment's send-code button. Message 1 disables
 * the button and shows the seconds left, and message 2 re-enables it with the re-send label.
 * Returning false lets the Handler's own handleMessage run after this callback.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.os.Handler;
import android.os.Message;

import com.selnovia.qmwldelivery.R;

class CodeCountdownCallback implements Handler.Callback {
    final AccountEditFragment fragment;

    CodeCountdownCallback(AccountEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.sendCodeButton.setEnabled(false);
                // The remaining time arrives as a String of milliseconds. Example: "59999" gives
                // 59999 / 1000 = 59 seconds shown.
                long millisUntilFinished = Long.valueOf((String) msg.obj);
                fragment.sendCodeButton.setText(fragment.getString(R.string.bt_get_vc_count, millisUntilFinished / 1000));
                break;
            case 2:
                fragment.sendCodeButton.setEnabled(true);
                fragment.sendCodeButton.setText(R.string.re_get_code);
                break;
        }
        return false;
    }
}
