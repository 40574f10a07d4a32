/*
 * Handles the cancel button of the offline confirm dialog. It dismisses the dialog stored on the
 * LabourMarketActivity, reached through the OnlineStatusClickListener that built it, and sends no
 * request.
 */
package com.selnovia.qmwldelivery.ui.activity.labourmarket;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    private final OnlineStatusClickListener onlineStatusClickListener;

    CancelDialogClickListener(OnlineStatusClickListener onlineStatusClickListener) {

        this.onlineStatusClickListener = onlineStatusClickListener;
    }

    @Override
    public void onClick(View v) {
        onlineStatusClickListener.activity.dialog.dismiss();
    }
}
