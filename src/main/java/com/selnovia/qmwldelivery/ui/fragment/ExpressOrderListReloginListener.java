package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.view.View;

import app.MyApplication;

import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.ui.activity.Login;

import v.Widget.MessageDialog;

class ExpressOrderListReloginListener implements View.OnClickListener {
        final ExpressOrderListFragment fragment;
        final MessageDialog messageDialog;

        ExpressOrderListReloginListener(ExpressOrderListFragment expressOrderListFragment, MessageDialog messageDialog) {
            this.fragment = expressOrderListFragment;
            this.messageDialog = messageDialog;
        }

        @Override
        public void onClick(View v) {
            // Closes every open activity, then clears the password of the stored Order and stores it
            // again under the same key. Login opens after that, and the dialog is dismissed last.
            MyApplication.getInstance().finishAllActivities();
            Order account = (Order) MyApplication.getInstance().getData(Order.class.getName());
            account.setPassword("");
            MyApplication.getInstance().putData(Order.class.getName(), account);
            Intent intent = new Intent(fragment.getActivity(), Login.class);
            fragment.startActivity(intent);
            messageDialog.dismiss();
        }
    }
