package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.view.View;

import app.MyApplication;
import com.selnovia.qmwldelivery.model.Order;

/**
 * Returns to the login screen. The shared order is written back under the same key with its
 * password cleared.
 */
class LogoutClickListener implements View.OnClickListener {

    final BaseActivity activity;

    LogoutClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication.getInstance().finishAllActivities();
        Order order = (Order) MyApplication.getInstance().getData(Order.class.getName());
        order.setPassword("");
        MyApplication.getInstance().putData(Order.class.getName(), order);
        Intent intent = new Intent(activity, Login.class);
        activity.startActivity(intent);
        // The dialog is dismissed only after Login has been started.
        activity.alertDialog.dismiss();
    }
}
