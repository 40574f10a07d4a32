package com.selnovia.qmwldelivery.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.selnovia.qmwldelivery.R;

/**
 * Drives LoginWithCode's send-code button during the countdown: what 1 is a tick with the
 * remaining milliseconds as a String, what 2 the end.
 */
class CountdownHandlerCallback implements Handler.Callback {

    final LoginWithCode login;

    CountdownHandlerCallback(LoginWithCode login) {
        this.login = login;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                login.sendCodeButton.setEnabled(false);
                login.sendCodeButton.setText(login.getString(R.string.bt_get_vc_count, Long.valueOf((String) msg.obj) / 1000));
                break;
            case 2:
                login.sendCodeButton.setEnabled(true);
                login.sendCodeButton.setText(R.string.re_get_code);
                break;
        }
        return false;
    }
}
