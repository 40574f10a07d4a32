/*
 * Changes the user's bound phone number in two steps: request a verification code for the new
 * number, then submit the number, the code and the old password. Both steps go through
 * startRequest, and onSuccess tells the two replies apart by request type. A successful code
 * request starts the shared CodeCountdown, whose messages reach ChangePhoneHandler through this
 * screen's handler. A successful change updates the cached Order's phone and closes the screen.
 */
package com.selnovia.qmwldelivery.ui.activity.set;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.MyApplication;
import app.toast.PhoneValidator;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.ModifyPhoneRequest;
import com.selnovia.qmwldelivery.request.VerifyCodeRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;

import framework.http.request.Request;
import core.event.CodeCountdown;

public class ChangePhone extends BaseActivity {

	/**
	 * Inputs for the new phone, the verification code and the old password, all bound in
	 * initViews.
	 */
	EditText phoneInput,codeInput,oldPwdInput;
	Button sendCodeButton;
	/**
	 * Cached user record loaded in initViews; its phone is the number the new one must differ
	 * from.
	 */
	Order userInfo;
	/**
	 * Holds the code returned by the last successful code request, and starts out empty.
	 */
	String verifyToken="";
	/**
	 * Receives countdown messages once registered with CodeCountdown; ChangePhoneHandler updates the
	 * code button.
	 */
	Handler handler= new Handler(new ChangePhoneHandler(this));
	@Override
	public int getLayoutId() {
		return R.layout.activity_change_phone;
	}
	
	@Override
	public int getTitleResId() {
		return R.string.change_phone;
	}

	
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor,-1);
		phoneInput=(EditText) findViewById(R.id.editText1);
		codeInput=(EditText) findViewById(R.id.editText2);
		oldPwdInput=(EditText) findViewById(R.id.editText3);
		sendCodeButton =(Button) findViewById(R.id.button2);
		// Read only once here; onSuccess changes this same object and writes it back.
		userInfo=(Order)MyApplication.getInstance().getData(Order.class.getName());
		// Gives the shared CodeCountdown this screen's handler; onDestroy stops it again.
		CodeCountdown.getInstance().setHandler(handler);
	}
	@Override
	protected void onDestroy() {
		// Stops the shared countdown when this screen is destroyed.
		CodeCountdown.getInstance().stop();
		super.onDestroy();
	}
	public void Click(View v)
	{
		switch (v.getId()) {
		case R.id.button2:

				 // Sending a code needs a valid number that differs from the current one kept in
				 // the Order.
				 if(!PhoneValidator.isValid(phoneInput.getText().toString()))
					 showMessageResWithFlag(R.string.NEW_PHONE_IS_NOT_RIGHT,false);
				else if(phoneInput.getText().toString().equals(userInfo.getPhone()))
					 showMessageResWithFlag(R.string.PHONE_CAN_NOT_SAME,false);
				else
				 {
					 // Focus moves to the code field right away, before any reply arrives; the
					 // countdown starts only on success.
					 startRequest(new VerifyCodeRequest(phoneInput.getText().toString()), null, -1);
					 codeInput.requestFocus();
				 }
			break;
		case R.id.button1:
			// Checks stop at the first failure: old password, valid number, changed number, code
			// entered. The code is not compared with verifyToken here.
			if (TextUtils.isEmpty(oldPwdInput.getText().toString()))
				showMessageResWithFlag(R.string.PLEASE_INPUT_OLD_PW,false);
			else if (!PhoneValidator.isValid(phoneInput.getText().toString()))
				showMessageResWithFlag(R.string.NEW_PHONE_IS_NOT_RIGHT,false);
			else if (phoneInput.getText().toString().equals(userInfo.getPhone()))
				showMessageResWithFlag(R.string.PHONE_CAN_NOT_SAME,false);
			else if (TextUtils.isEmpty( codeInput.getText().toString()))
				showMessageResWithFlag(R.string.input_code,false);
			else
				startRequest(new ModifyPhoneRequest(phoneInput.getText().toString(), codeInput.getText().toString(), oldPwdInput.getText().toString()),null,0);


					break;

		default:
			break;
		}
	}
	@Override
	public void onSuccess(Request request)
	{
		super.onSuccess(request);
		// The two separate ifs handle each request type on its own.
		if (request instanceof  VerifyCodeRequest) {
			verifyToken = ((VerifyCodeRequest) request).getVerifyCode();
			// The countdown begins only after the code request succeeds.
			CodeCountdown.getInstance().start();
			showMessageResWithFlag(R.string.CODE_SEND_U_PHONE,true);
		}
		if (request instanceof  ModifyPhoneRequest)
		{
			// Stores the new number as the phone so later same-number checks compare against
			// it.
			userInfo.setPhone(phoneInput.getText().toString());
			MyApplication.getInstance().putData(Order.class.getName(),userInfo);
			showMessageResWithFlag(R.string.PHONE_CHANGE_SUCCESS,true);
			finish();
		}	
	}
}
