package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.view.View;

import app.MyApplication;

import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.ui.activity.Login;

import v.Widget.MessageDialog;

class SiteManageReloginListener implements View.OnClickListener {
    final SiteManageFragment fragment;
    final MessageDialog dialog;

    SiteManageReloginListener(SiteManageFragment siteManageFragment, MessageDialog dialog) {
        this.fragment = siteManageFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // All activities finish first. Then the stored account's password is cleared and written
        // back, before the login screen opens and the dialog closes.
        MyApplication.getInstance().finishAllActivities();
        Order account = (Order) MyApplication.getInstance().getData(Order.class.getName());
        account.setPassword("");
        MyApplication.getInstance().putData(Order.class.getName(), account);
        Intent intent = new Intent(fragment.getActivity(), Login.class);
        fragment.startActivity(intent);
        dialog.dismiss();
    }
}
