/*
 * Handles the confirm button of the offline dialog built by OnlineStatusClickListener. It sends
 * ChangeOnlineRequest with "1", then records "offline" as the pending action.
 */
package com.selnovia.qmwldelivery.ui.activity.labourmarket;

import android.view.View;

import com.selnovia.qmwldelivery.request.ChangeOnlineRequest;

class ConfirmOfflineClickListener implements View.OnClickListener {
    private final OnlineStatusClickListener onlineStatusClickListener;

    ConfirmOfflineClickListener(OnlineStatusClickListener onlineStatusClickListener) {

        this.onlineStatusClickListener = onlineStatusClickListener;
    }

    @Override
    public void onClick(View v) {
        onlineStatusClickListener.activity.startRequest(new ChangeOnlineRequest("1"), null, 0);
        // LabourMarketActivity.onSuccess reads this value to set the offline label and status "0"
        // when the reply arrives.
        onlineStatusClickListener.activity.pendingAction = "offline";

        onlineStatusClickListener.activity.dialog.dismiss();

    }
}
