/*
 * Handles the confirm button of the dialog LabourMarketActivity shows when CheckTimeRequest
 * returns "0". It sends ChangeOnlineRequest with "0", then sets pendingAction to "online", so
 * onSuccess applies the online label and status "1".
 */
package com.selnovia.qmwldelivery.ui.activity.labourmarket;

import android.content.DialogInterface;

import com.selnovia.qmwldelivery.request.ChangeOnlineRequest;

class OnlineConfirmClickListener implements DialogInterface.OnClickListener {

    private final LabourMarketActivity activity ;

    OnlineConfirmClickListener(LabourMarketActivity labourMarketActivity) {
        activity = labourMarketActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startRequest(new ChangeOnlineRequest("0"),null,0);//向服务器申请上线
        activity.pendingAction ="online";
    }
}
