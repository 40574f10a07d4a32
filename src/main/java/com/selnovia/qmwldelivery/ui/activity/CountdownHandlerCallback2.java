package com.selnovia.qmwldelivery.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.selnovia.qmwldelivery.R;

/**
 * Drives the resend-code button during the countdown.
 */
class CountdownHandlerCallback2 implements Handler.Callback {

    final ForgetPassword password;

    CountdownHandlerCallback2(ForgetPassword password) {
        this.password = password;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                password.sendCodeButton.setEnabled(false);
                // msg.obj must be a String of milliseconds. Integer division truncates it, so
                // "59500" shows 59.
                long second = Long.valueOf((String) msg.obj) / 1000;
                password.sendCodeButton.setText(password.getString(R.string.bt_get_vc_count, second));
                break;
            // Code 2 ends the countdown and re-enables the button.
            case 2:
                password.sendCodeButton.setEnabled(true);
                password.sendCodeButton.setText(R.string.re_get_code);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
