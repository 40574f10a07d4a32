package com.selnovia.qmwldelivery.ui.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.AssureRequest;
import com.selnovia.qmwldelivery.request.UserSearchRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.adapter.UserListAdapter;

import java.util.ArrayList;

import framework.http.request.Request;

/**
 * Guarantee another user: search users by phone, then the row button calls submitAssure.
 */
public class AssureOther extends BaseActivity {

	EditText phoneInput;
	UserListAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_assure_other;
	}

	@Override
	public int getTitleResId() {
		return R.string.assure_other;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor, -1);
		phoneInput = (EditText) findViewById(R.id.editText1);
		adapter = new UserListAdapter(this, new ArrayList<Order>());
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
	}

	public void Click(View v) {
		if (TextUtils.isEmpty(phoneInput.getText().toString().trim()))
			showMessage("请输入手机号");
		else
			startRequest(new UserSearchRequest(phoneInput.getText().toString().trim()), null, 0);
	}

	public void submitAssure(Order item) {
		startRequest(new AssureRequest(item), null, 0);
	}

	@Override
	public void onSuccess(Request request) {
		super.onSuccess(request);
		if (request instanceof UserSearchRequest) {
			adapter.setItems(((UserSearchRequest) request).getUsers());
			if (((UserSearchRequest) request).getUsers().size() == 0)
				showMessage("未查询到会员信息");
		}
		if (request instanceof AssureRequest) {
			showMessageWithFlag("担保成功！", true);
			finish();
		}
	}
}
