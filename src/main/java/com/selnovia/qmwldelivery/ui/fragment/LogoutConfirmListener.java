/*
 * Handles the answer to Me's logout prompt. On confirmation it closes all activities, blanks the
 * saved Order's password, clears stored notices, stops the push service, stores the Order back and
 * opens Login; a declined prompt does nothing. Clearing notices and stopping push are the steps
 * the relogin handlers do not take.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import app.MyApplication;

import com.igexin.sdk.PushManager;
import com.selnovia.qmwldelivery.db.NoticeDb;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.ui.activity.Login;
import com.selnovia.qmwldelivery.ui.view.ConfirmPopup;

class LogoutConfirmListener implements ConfirmPopup.ResultListener {
    final Me me;

    LogoutConfirmListener(Me me) {
        this.me = me;
    }

    @Override
    public void onResult(boolean confirmed, Bundle params) {
        if (confirmed) {
            MyApplication.getInstance().finishAllActivities();
            Order order = (Order) MyApplication.getInstance().getData(Order.class.getName());
            order.setPassword("");
            NoticeDb.clearNotices(me);
            PushManager.getInstance().stopService(me);
            MyApplication.getInstance().putData(Order.class.getName(), order);
            me.startActivity(new Intent(me, Login.class));
        }
    }
}
