package com.selnovia.qmwldelivery.ui.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.MyApplication;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.ChangeNickRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;

import framework.http.request.Request;

/**
 * Changes the nickname; the cached Order keeps it as its name.
 */
public class ChangeNick extends BaseActivity {

	EditText nickInput;

	@Override
	public int getLayoutId() {
		return R.layout.activity_change_nick;
	}

	@Override
	public int getTitleResId() {
		return R.string.change_nick;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor, -1);
		nickInput = (EditText) findViewById(R.id.editText1);
		nickInput.setText(((Order) MyApplication.getInstance().getData(Order.class.getName())).getName());
	}

	public void Click(View v) {
		if (TextUtils.isEmpty(nickInput.getText().toString().trim()))
			showMessageWithFlag("请输入昵称", false);
		else
			startRequest(new ChangeNickRequest(nickInput.getText().toString().trim()), null, 0);
	}

	@Override
	public void onSuccess(Request request) {
		super.onSuccess(request);
		Order order = (Order) MyApplication.getInstance().getData(Order.class.getName());
		order.setName(nickInput.getText().toString().trim());
		MyApplication.getInstance().putData(Order.class.getName(), order);
		showMessageResWithFlag(R.string.MODIFY_SUCCESS, true);
		finish();
	}
}
