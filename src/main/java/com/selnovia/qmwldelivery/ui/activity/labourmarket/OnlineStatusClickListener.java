/*
 * Builds a custom layout with its own two buttons, not AlertDialog's buttons, when the worker is
 * online. The offline path therefore needs no time check.
 */
package com.selnovia.qmwldelivery.ui.activity.labourmarket;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.request.CheckTimeRequest;

/**
 * Handles the status button. With online status "0" it first sends CheckTimeRequest, and the reply opens
 * a dialog in onSuccess. With "1" it shows the confirm dialog directly.
 */
class OnlineStatusClickListener implements View.OnClickListener {
    /**
     * Package-visible so that CancelDialogClickListener and ConfirmOfflineClickListener can reach
     * the activity's dialog, pendingAction and startRequest through this listener.
     */
    final LabourMarketActivity activity;

    OnlineStatusClickListener(LabourMarketActivity labourMarketActivity) {
        activity = labourMarketActivity;
    }

    @Override
    public void onClick(View view) {
        // A status other than "0" or "1" makes the click do nothing.
        if (activity.workerStatus.getOnlineStatus().equals("0")) {

            activity.startRequest(new CheckTimeRequest(), null, 0);

        } else if (activity.workerStatus.getOnlineStatus().equals("1")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            View dialogView = View.inflate(activity.getApplicationContext(),
                    R.layout.my_dialog, null);
            TextView message = (TextView) dialogView
                    .findViewById(R.id.message_tv);
            message.setText(R.string.are_you_sure_offline);

            Button cancel = (Button) dialogView
                    .findViewById(R.id.btn_input_pwd_cancel);
            cancel.setOnClickListener(new CancelDialogClickListener(this));

            Button confirm = (Button) dialogView
                    .findViewById(R.id.btn_input_pwd_ok);
            confirm.setOnClickListener(new ConfirmOfflineClickListener(this));

            builder.setView(dialogView).setCancelable(false);
            // The dialog is stored on the activity before it is shown. The two button listeners
            // read activity.dialog at click time, so they dismiss this instance.
            activity.dialog = builder.create();
            activity.dialog.show();
        }
    }
}
