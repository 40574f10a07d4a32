package com.selnovia.qmwldelivery.ui.activity.me;

import android.os.Bundle;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;

/**
 * About the system: app name and current version.
 */
public class AboutSystem extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_about_system;
	}

	@Override
	public int getTitleResId() {
		return R.string.about_system;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor, -1);
		((TextView) findViewById(R.id.textView1)).setText("当前版本：" + AppConfig.getInstance().getClientVersion());
	}
}
