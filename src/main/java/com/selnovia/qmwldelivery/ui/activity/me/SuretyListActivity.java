package com.selnovia.qmwldelivery.ui.activity.me;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.SuretyRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.adapter.SuretyListAdapter;

import java.util.ArrayList;
import java.util.List;

import framework.http.request.Request;

/**
 * The people I guarantee and my quota; the add button opens AssureOther while quota is left.
 */
public class SuretyListActivity extends BaseActivity {

	String suretyCount;
	List<Order> suretyList = new ArrayList<>();
	SuretyListAdapter adapter;
	TextView countText;

	@Override
	public int getLayoutId() {
		return R.layout.activity_surety_list;
	}

	@Override
	public int getTitleResId() {
		return R.string.surety_list;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor, -1);
		countText = (TextView) findViewById(R.id.textView1);
		adapter = new SuretyListAdapter(this, suretyList);
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
		findViewById(R.id.button1).setOnClickListener(new SuretyAddClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// reloaded on every return, so a guarantee just given shows up
		startRequest(new SuretyRequest(), null, 0);
	}

	@Override
	public void onSuccess(Request request) {
		super.onSuccess(request);
		SuretyRequest surety = (SuretyRequest) request;
		suretyCount = surety.getSuretySum();
		suretyList = surety.getUsers();
		adapter.setItems(suretyList);
		countText.setText("已担保 " + surety.getAlreadySurety() + " 人，共 " + suretyCount + " 个名额");
	}
}
