/*
 * Turns countdown messages into states of the change-phone screen's send-code button: disabled
 * with seconds left while counting, enabled with a resend label when the count is done.
 */
package com.selnovia.qmwldelivery.ui.activity.set;

import android.os.Handler;
import android.os.Message;

import com.selnovia.qmwldelivery.R;

class ChangePhoneHandler implements Handler.Callback {
    final ChangePhone changePhone;

    ChangePhoneHandler(ChangePhone changePhone) {
        this.changePhone = changePhone;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            // countdown tick, obj holds the remaining milliseconds
            case 1:
                changePhone.sendCodeButton.setEnabled(false);
                // obj is parsed as a string of milliseconds and shown as whole seconds, so "59000"
                // shows 59. A string that is not a number throws.
                changePhone.sendCodeButton.setText(changePhone.getString(R.string.bt_get_vc_count, Long.valueOf((String) msg.obj) / 1000));
                break;

            // The countdown has finished, so the button is enabled again with the re-get-code
            // label.
            case 2:

                changePhone.sendCodeButton.setEnabled(true);
                changePhone.sendCodeButton.setText(R.string.re_get_code);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
