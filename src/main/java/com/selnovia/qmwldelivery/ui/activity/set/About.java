/*
 * Screen of four buttons that all go through Click. Button0 opens the in-app browser on a URL
 * taken from a string resource. Button1 opens browser page 2 only for a user whose auth status is
 * 3. Button2 opens the system about screen and button3 opens browser page 12.
 */
package com.selnovia.qmwldelivery.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.MyApplication;
import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.model.Wrapper;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.activity.IBrower;
import com.selnovia.qmwldelivery.ui.activity.me.AboutSystem;

import org.cj.bean.BrowserParam;

public class About extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	public int getTitleResId() {
		return R.string.about;
	}
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor,-1);
	}
	public  void Click(View v)
	{
		// A view id that no case matches does nothing.
		switch (v.getId()) {
			case R.id.button0:
			{
				// The first five characters of the net string are dropped, and the rest is used as
				// the URL; a string shorter than five characters throws.
				String path = getString(R.string.net ).substring(5);
				Wrapper wrapper=new Wrapper();
				wrapper.setUrl(path);
				Intent intent = new Intent(About.this, IBrower.class);
				intent.putExtra(BrowserParam.class.getSimpleName(), wrapper);
				// The integer extra keyed by IBrower's simple name selects the page mode. Mode 8
				// is used here together with the Wrapper URL.
				intent.putExtra(IBrower.class.getSimpleName(), 8);
				startActivity(intent);
				return;
			}
				case R.id.button1:
					// Assumes a cached Order with an auth record. Only auth status 3 opens the page;
					// any other value shows the NEED_AUTH dialog.
					Order order = (Order) MyApplication.getInstance().getData(Order.class.getName());
					if (order.getAuth().getStatus()==3) {
						Intent intent=new Intent(About.this, IBrower.class);
						intent.putExtra(IBrower.class.getSimpleName(), 2);
						startActivity(intent);
					}
					else
					ConfirmDialogs.show(About.this, R.string.NEED_AUTH,null);
				  return;
			case R.id.button2:
			
				startActivity(new Intent(About.this, AboutSystem.class));
				return;
			case R.id.button3:
				startActivity(new Intent(About.this,IBrower.class).putExtra(IBrower.class.getSimpleName(),12));
				return;
		}
	}
}
