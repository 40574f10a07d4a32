/*
 * Settings screen whose Click handler opens password change or phone change, asks the server for
 * an upgrade, or logs out. The upgrade reply is passed to UpdateChecker along with this screen's
 * handler, and SystemSetHandler shows a failure message when it receives message -1.
 */
package com.selnovia.qmwldelivery.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.MyApplication;

import com.igexin.sdk.PushManager;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.db.NoticeDb;
import com.selnovia.qmwldelivery.request.UpgradeRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.activity.Login;
import com.selnovia.qmwldelivery.utils.UpdateChecker;

import framework.http.request.Request;

public class SystemSet extends BaseActivity {
  private TextView versionText;
  Handler handler=new Handler(new SystemSetHandler(this));
	@Override
	public int getTitleResId() {
		return R.string.set;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_sytemset;
	}
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor,-1);
		// The button5 view serves as the version label.
		versionText=(TextView)findViewById(R.id.button5);
		versionText.setText("当前版本："+AppConfig.getInstance().getClientVersion());
	}
	public void Click(View v)
	{
		switch (v.getId()) {
		
		case R.id.button1:
			startActivity(new Intent(this, ChangePassword.class));
			return;

			 case R.id.button3:
				// onSuccess casts every successful request to UpgradeRequest, and this is the only
				// request this screen sends.
				startRequest(new UpgradeRequest(),null,0);
				return;

			case R.id.button2:
		      startActivity(new Intent(this, ChangePhone.class));
				return;

			case R.id.button4:
			// Logout finishes all open screens, blanks the stored password, clears notices and stops
			// push.
			MyApplication.getInstance().finishAllActivities();
			// The cached Order is read after the other screens are finished; this activity keeps
			// running until finish below.
			Order order=(Order) MyApplication.getInstance().getData(Order.class.getName());
			order.setPassword("");
			NoticeDb.clearNotices(this);
			PushManager.getInstance().stopService(this);
			// Saved after the password is cleared, so later reads see the blank password.
			MyApplication.getInstance().putData(Order.class.getName(), order);
			startActivity(new Intent(this, Login.class));
			finish();

				return;	
		}
	}
	@Override 
	public void onSuccess(Request request)
	{
		super.onSuccess(request);
		// The true flag and the handler go to UpdateChecker, which reports a failure back as
		// message -1.
		new UpdateChecker().checkUpdate((UpgradeRequest)request,this,true,handler);
	}
  /**
   * Only the parent's error handling runs, so no update check happens on failure.
   */
  @Override
  public void onRequestError(Request request, Throwable error) {
    super.onRequestError(request, error);

  }
	
}
