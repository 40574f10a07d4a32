package com.selnovia.qmwldelivery.ui.activity.me;

import android.os.Bundle;
import android.widget.TextView;

import app.MyApplication;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.MySuretyRequest;
import com.selnovia.qmwldelivery.request.ReassureRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;

import framework.http.request.Request;

/**
 * My guarantee: its status and my guarantor; the button asks for a guarantee again.
 */
public class BassureStatus extends BaseActivity {

	Order userAccount;
	TextView statusText, nameText, phoneText;

	@Override
	public int getLayoutId() {
		return R.layout.activity_bassure_status;
	}

	@Override
	public int getTitleResId() {
		return R.string.bassure_status;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor, -1);
		userAccount = (Order) MyApplication.getInstance().getData(Order.class.getName());
		statusText = (TextView) findViewById(R.id.textView1);
		nameText = (TextView) findViewById(R.id.textView2);
		phoneText = (TextView) findViewById(R.id.textView3);
		findViewById(R.id.button1).setOnClickListener(new BassureSubmitListener(this));
		startRequest(new MySuretyRequest(), null, 0);
	}

	@Override
	public void onSuccess(Request request) {
		super.onSuccess(request);
		if (request instanceof MySuretyRequest) {
			MySuretyRequest surety = (MySuretyRequest) request;
			// "1" requested, "2" guaranteed, "3" revoked, anything else none
			switch (String.valueOf(surety.getStatus())) {
			case "1":
				statusText.setText("担保申请中");
				break;
			case "2":
				statusText.setText("已担保");
				break;
			case "3":
				statusText.setText("担保已撤销");
				break;
			default:
				statusText.setText("未担保");
				break;
			}
			Order guarantor = surety.getUser();
			nameText.setText(guarantor == null ? "" : guarantor.getName());
			phoneText.setText(guarantor == null ? "" : guarantor.getPhone());
		}
		if (request instanceof ReassureRequest) {
			showMessageResWithFlag(R.string.SUBMIT_SUCCESS, true);
			startRequest(new MySuretyRequest(), null, 0);
		}
	}
}
