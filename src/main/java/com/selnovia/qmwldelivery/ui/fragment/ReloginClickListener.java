package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.view.View;

import app.MyApplication;

import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.ui.activity.Login;

import v.Widget.MessageDialog;

class ReloginClickListener implements View.OnClickListener {
    final DispersedOrderFragment fragment;
    final MessageDialog dialog;

    ReloginClickListener(DispersedOrderFragment dispersedOrderFragment, MessageDialog messageDialog) {
        fragment = dispersedOrderFragment;
        dialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        // All activities close first, so Login ends up alone. The stored Order gets an empty password
        // and is stored back before Login starts.
        MyApplication.getInstance().finishAllActivities();
        Order userInfo = (Order) MyApplication.getInstance().getData(Order.class.getName());
        userInfo.setPassword("");
        MyApplication.getInstance().putData(Order.class.getName(), userInfo);
        Intent i = new Intent(fragment.getActivity(), Login.class);
        fragment.startActivity(i);
        dialog.dismiss();
    }
}
