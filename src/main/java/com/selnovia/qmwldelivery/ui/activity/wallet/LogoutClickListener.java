/*
 * Handles the OK button of the session-expired dialog: it ends all activities, clears the stored
 * session password, opens Login and dismisses the dialog. The session stored under the Order class
 * name is read and written back with an empty password.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.content.Intent;
import android.view.View;

import app.MyApplication;

import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.ui.activity.Login;
import v.Widget.MessageDialog;

class LogoutClickListener implements View.OnClickListener {
    final AccountEditFragment fragment;
    final MessageDialog dialog;

    LogoutClickListener(AccountEditFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes every activity first. Then it clears the session password and stores the session
        // back, leaving its other fields unchanged.
        MyApplication.getInstance().finishAllActivities();

        Order session = (Order) MyApplication.getInstance().getData(Order.class.getName());
        session.setPassword("");
        MyApplication.getInstance().putData(Order.class.getName(), session);

        // The Login intent uses the fragment's activity as its context and is started through the
        // fragment.
        Intent myIntent = new Intent(fragment.getActivity(), Login.class);
        fragment.startActivity(myIntent);

        // The dialog is dismissed only after Login has been started.
        dialog.dismiss();
    }
}
