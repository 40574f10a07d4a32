/*
 * Shows the worker's online status on one button and changes it through two server requests. The
 * button's OnlineStatusClickListener either sends CheckTimeRequest or opens the offline confirm
 * dialog, and the dialog listeners send ChangeOnlineRequest after setting pendingAction. onSuccess
 * answers both kinds of request. After a status change succeeds, the Order is written back to
 * MyApplication under its class name, so later reads of that key get the new status. pendingAction
 * and dialog are package-visible because those listener classes read and write them.
 */
package com.selnovia.qmwldelivery.ui.activity.labourmarket;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.MyApplication;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.ChangeOnlineRequest;
import com.selnovia.qmwldelivery.request.CheckTimeRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import framework.http.request.Request;

/**
 * Toggles the worker between online and offline. The state lives in the shared Order's online status:
 * "0" shows the offline label and "1" the online label.
 */
public class LabourMarketActivity extends BaseActivity {
    /**
     * Read in initViews from MyApplication under Order's class name. It must be present there,
     * because initViews calls getOnlineStatus on it directly. OnlineStatusClickListener reads it
     * to choose its branch.
     */
    Order workerStatus;
    private Button onlineStatusButton;
    /**
     * Holds "offline" or "online". It is set by ConfirmOfflineClickListener or
     * OnlineConfirmClickListener when they send ChangeOnlineRequest.
     */
    String pendingAction;
    /**
     * Holds the offline confirm dialog that OnlineStatusClickListener creates, so that its cancel
     * and confirm listeners can dismiss it.
     */
    AlertDialog dialog;

    @Override
    public int getTitleResId() {
        return R.string.labourmarket;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_labour_market;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        workerStatus = (Order) MyApplication.getInstance().getData(Order.class.getName());

        onlineStatusButton = (Button) findViewById(R.id.online_status_bt);
        // The listener gets the activity so it can reach workerStatus, dialog and startRequest.
        onlineStatusButton.setOnClickListener(new OnlineStatusClickListener(this));
        // Any other online status leaves the button text as it is in the layout.
        if (workerStatus.getOnlineStatus().equals("0")) {

            onlineStatusButton.setText(R.string.offline);
        } else if (workerStatus.getOnlineStatus().equals("1")) {
            onlineStatusButton.setText(R.string.online);
        }

    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof ChangeOnlineRequest) {
            // pendingAction is set by the dialog listener that sent the request, and it decides
            // which label and online status are applied here.
            if (pendingAction.equals("offline")) {
                showMessageWithFlag(getString(R.string.offline_success), true);
                onlineStatusButton.setText(R.string.offline);
                workerStatus.setOnlineStatus("0");
                // The status is written back so that other readers of this key see "0".
                MyApplication.getInstance().putData(Order.class.getName(), workerStatus);
            } else if (pendingAction.equals("online")) {
                showMessageWithFlag(getString(R.string.online_success), true);
                onlineStatusButton.setText(R.string.online);
                workerStatus.setOnlineStatus("1");
                MyApplication.getInstance().putData(Order.class.getName(), workerStatus);
            }
        }
        // CheckTimeRequest is sent only when the status is "0". Reply status "0" opens a dialog
        // whose confirm button goes online, and "1" opens a notice with one button. Any other
        // value shows nothing.
        if (request instanceof CheckTimeRequest) {
            String isNineAM = ((CheckTimeRequest) request).getStatus();

           if(isNineAM.equals("0")){

               View view = LayoutInflater.from(this).inflate(
                       R.layout.dialoglayout, null);
               TextView messageText = (TextView) view
                               .findViewById(R.id.dialog_tv);
               messageText.setText(R.string.are_you_sure_offline_protocol);

               AlertDialog.Builder builder = new AlertDialog.Builder(this);
               builder.setView(view);
               // Not cancelable, so only the dialog's buttons close it; the back key and outside
               // touches do not.
               builder.setCancelable(false);
               // A null listener still closes the dialog on tap, because AlertDialog dismisses
               // after any of its own buttons. The status is left unchanged.
               builder.setNegativeButton("取消",  null );
               // OnlineConfirmClickListener sends the go-online request and sets pendingAction to
               // "online".
               builder.setPositiveButton("确定", new OnlineConfirmClickListener(this));
               AlertDialog checkDialog = builder.create();
               checkDialog.show();

           }else if(isNineAM.equals("1")){

               View view = LayoutInflater.from(this).inflate(
                       R.layout.dialoglayout, null);
               TextView messageText = (TextView) view
                               .findViewById(R.id.dialog_tv);
               messageText.setText(R.string.time_not_enough_to_offline);

               AlertDialog.Builder builder = new AlertDialog.Builder(this);
               builder.setView(view);
               builder.setCancelable(false);
               // The only button has no listener. It just closes the notice, and the status stays
               // "0".
               builder.setPositiveButton("确定",  null);
               AlertDialog checkDialog = builder.create();
               checkDialog.show();

           }

        }

    }
}
