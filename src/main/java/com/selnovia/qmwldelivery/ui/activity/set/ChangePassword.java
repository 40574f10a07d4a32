package com.selnovia.qmwldelivery.ui.activity.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.MyApplication;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.ModifyPasswordRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;

import framework.http.request.Request;

public class ChangePassword extends BaseActivity {

	EditText oldPwdInput;
	EditText newPwdInput;
	EditText confirmPwdInput;
	@Override
	public int getLayoutId() {
		return R.layout.activity_change_password;
	}
	@Override
	public int getTitleResId() {
		return R.string.change_pwd;
	}
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor,-1);
		oldPwdInput=(EditText) findViewById(R.id.editText1);
		newPwdInput=(EditText) findViewById(R.id.editText2);
		confirmPwdInput=(EditText) findViewById(R.id.editText3);
	}
	public void Click(View v)
	{
		// Checks run in order and stop at the first failure: old password, new password, new
		// password differs from the stored one, confirmation entered, confirmation matches.
		Order order=(Order) MyApplication.getInstance().getData(Order.class.getName());
			// The request is sent only when every check passes, with the new password as the first
			// argument.
			if (TextUtils.isEmpty(oldPwdInput.getText().toString()))
				showMessageResWithFlag(R.string.PLEASE_INPUT_OLD_PW,false);
			else if (TextUtils.isEmpty(newPwdInput.getText().toString()))
				showMessageResWithFlag(R.string.PLEASE_INPUT_NEW_PW,false);
			else if (order.getPassword().equals( newPwdInput.getText().toString() ))
				showMessageResWithFlag(R.string.PASSWORD_NOT_SAME,false);
			else if (TextUtils.isEmpty(confirmPwdInput.getText().toString()))
				showMessageResWithFlag(R.string.PLEASE_INPUT_NEW_CONFIRM_PW,false);
			else if(!newPwdInput.getText().toString().equals(confirmPwdInput.getText().toString()))
				showMessageResWithFlag(R.string.PASSWORD_SURE_IS_NOT_SAMEE,false);
			else
				startRequest(new ModifyPasswordRequest(newPwdInput.getText().toString(), oldPwdInput.getText().toString()), null, 0);
    }
	@Override
	public void onSuccess(Request request)
	{
		super.onSuccess(request);
		// The cached Order is read again here, not kept from Click.
		Order order=(Order) MyApplication.getInstance().getData(Order.class.getName());
		// The new password is read from the field again, so it must still hold the value that was
		// sent; it is stored as typed, like Login does.
		order.setPassword(newPwdInput.getText().toString());
		// Writes the Order back, so later reads see the new password.
		MyApplication.getInstance().putData(Order.class.getName(),order);
		showMessageResWithFlag(R.string.PASSWORD_CHANGE_SUCCESS,true);
		finish();
	}
}
