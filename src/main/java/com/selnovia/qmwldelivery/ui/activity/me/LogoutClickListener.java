package com.selnovia.qmwldelivery.ui.activity.me;

import android.content.Intent;
import android.view.View;

import app.MyApplication;

import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.ui.activity.Login;

import v.Widget.MessageDialog;

class LogoutClickListener implements View.OnClickListener {
	final AuthEditFragment fragment;
	final MessageDialog dialog;
	LogoutClickListener(AuthEditFragment authEditFragment, MessageDialog messageDialog) {
		fragment =authEditFragment;
		dialog = messageDialog;
	}
	@Override
	public void onClick(View v) {
		// Closes all activities and stores the cached Order with an empty password. It then opens
		// Login and dismisses the dialog last.
		MyApplication.getInstance().finishAllActivities();
		Order user = (Order) MyApplication.getInstance().getData(Order.class.getName());
		user.setPassword("");
		MyApplication.getInstance().putData(Order.class.getName(), user);
		Intent intent = new Intent(fragment.getActivity(), Login.class);
		fragment.startActivity(intent);
		dialog.dismiss();
	}
}
