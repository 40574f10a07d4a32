/*
 * Handler callback that drives the resend-code button during a countdown: message 1 disables the
 * button and shows the time left, and message 2 enables it again with the resend label.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.selnovia.qmwldelivery.R;

class ForgetPasswordCountdownCallback implements Handler.Callback {

    final ForgetPassword forgetPassword;

    ForgetPasswordCountdownCallback(ForgetPassword forgetPassword) {
        this.forgetPassword = forgetPassword;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                forgetPassword.sendCodeButton.setEnabled(false);
                // msg.obj must be a String holding milliseconds, and integer division rounds it
                // down, so "59999" shows 59. A non-numeric string throws NumberFormatException.
                long second = Long.valueOf((String) msg.obj) / 1000;
                forgetPassword.sendCodeButton.setText(forgetPassword.getString(R.string.bt_get_vc_count, second));
                break;
            case 2:
                forgetPassword.sendCodeButton.setEnabled(true);
                forgetPassword.sendCodeButton.setText(R.string.re_get_code);
                break;
            // Any other what value changes nothing.
            default:
                break;
        }
        return false;
    }
}
