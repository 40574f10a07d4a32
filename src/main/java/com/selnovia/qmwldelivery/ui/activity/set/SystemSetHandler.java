/*
 * Shows the upgrade-failed message when the update check sends message -1, and ignores all other
 * messages.
 */
package com.selnovia.qmwldelivery.ui.activity.set;

import android.os.Handler;
import android.os.Message;

import com.selnovia.qmwldelivery.R;

class SystemSetHandler implements Handler.Callback {
    final SystemSet systemSet;

    SystemSetHandler(SystemSet systemSet) {
        this.systemSet = systemSet;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what==-1)
        systemSet.showMessageRes(R.string.UPGRADE_FAILED);

        // Returning false leaves the message to the Handler's own handling.
        return false;
    }
}
