/*
 * Click handler for the OK button on WithdrawFragment's session-expired dialog, which sends the
 * user back to Login with the saved password cleared. The Order is fetched from the application's
 * data store and written back under the Order class name, the key these screens use to read the
 * current user.
 */
package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.content.Intent;
import android.view.View;

import app.MyApplication;

import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.ui.activity.Login;

import v.Widget.MessageDialog;

class ReloginClickListener implements View.OnClickListener {
    final WithdrawFragment fragment;
    final MessageDialog dialog;

    ReloginClickListener(WithdrawFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Closes every activity, blanks the stored Order's password and writes it back, then opens
        // Login and finally dismisses the dialog.
        MyApplication.getInstance().finishAllActivities();
        Order order = (Order) MyApplication.getInstance().getData(Order.class.getName());
        order.setPassword("");
        MyApplication.getInstance().putData(Order.class.getName(), order);
        Intent intent = new Intent(fragment.getActivity(), Login.class);
        fragment.startActivity(intent);
        dialog.dismiss();
    }
}
