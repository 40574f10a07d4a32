/*
 * Holds the app's shared configuration: init registers the first instance, and configure fills in
 * the server address, config name, debug flag, app code and display name.
 */
package com.selnovia.qmwldelivery.config;

import android.content.Context;

import com.selnovia.qmwldelivery.R;

import org.cj.config.BaseConfig;

public class AppConfig  extends BaseConfig {
	
	@Override
	public void init(Context context, boolean query) {
		// configure writes through instance, so instance is set before super.init runs.
		if (instance == null)
			instance = this;
		super.init(context, query);
	}

	@Override
	public void configure() {
		instance.setServerUrl("https://user.delivery.example/");
		instance.setConfigName("config");
		instance.setDebug(true);
		instance.setAppCode("QMWL");
		instance.setAppName(getContext().getString(R.string.app_name));
	}

	public static AppConfig getInstance() {
		if (instance == null)
			instance = new AppConfig();
		return (AppConfig) instance;
	}
}
