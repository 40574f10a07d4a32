/*
 * The listener uses the fragment only as the Intent context and to start Login, and it uses the
 * dialog only to close it after the relogin steps.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.view.View;

import app.MyApplication;

import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.ui.activity.Login;

import v.Widget.MessageDialog;

/**
 * Session-expired OK handler for SiteListFragment. It closes all activities, blanks the stored
 * Order's password, opens Login, then dismisses the dialog.
 */
class SiteListReloginListener implements View.OnClickListener {
    final SiteListFragment fragment;
    final MessageDialog dialog;

    SiteListReloginListener(SiteListFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        MyApplication.getInstance().finishAllActivities();
        // getData must return a stored Order here, because the cast and setPassword need a
        // non-null entry.
        Order order = (Order) MyApplication.getInstance().getData(Order.class.getName());
        order.setPassword("");
        // The blanked object is stored back under the same key, so later reads get the empty
        // password.
        MyApplication.getInstance().putData(Order.class.getName(), order);
        Intent intent = new Intent(fragment.getActivity(), Login.class);
        fragment.startActivity(intent);
        dialog.dismiss();
    }
}
