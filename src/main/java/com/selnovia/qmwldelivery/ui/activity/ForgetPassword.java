/*
 * Resets a forgotten password with two requests: first a verify-code request for the phone, then a
 * retrieve-password request with the phone, the trimmed new password and the code. The countdown
 * runs through the CodeCountdown singleton. initViews points it at this screen's handler, a
 * successful code request starts it, ForgetPasswordCountdownCallback turns its messages into
 * button text, and onDestroy stops it.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.toast.PhoneValidator;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.request.RetrievePwdRequest;
import com.selnovia.qmwldelivery.request.VerifyCodeRequest;

import core.event.CodeCountdown;
import framework.http.request.Request;

/**
 * Resets the password with a code sent by SMS: phone (editText1), code (editText2), new password
 * (editText3); button2 sends the code and counts down, button1 submits.
 */
public class ForgetPassword extends BaseActivity {
    Button sendCodeButton;
    EditText phoneInput;
    EditText codeInput;
    EditText passwordInput;
    /**
     * Created when the field is initialised, which is before initViews registers it. Its callback
     * reads sendCodeButton, which initViews assigns before any countdown can start.
     */
    Handler handler = new Handler(new ForgetPasswordCountdownCallback(this));

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public int getTitleResId() {
        return R.string.forget_password;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        phoneInput = (EditText) findViewById(R.id.editText1);
        codeInput = (EditText) findViewById(R.id.editText2);
        passwordInput = (EditText) findViewById(R.id.editText3);
        sendCodeButton = (Button) findViewById(R.id.button2);
        // Registered here, before any code request can succeed and start the countdown.
        CodeCountdown.getInstance().setHandler(handler);
    }

    public void Click(View v) {
        switch (v.getId()) {
            case R.id.button2:
                // Only the send button checks the phone format; submit checks the phone only for
                // being empty.
                if (!PhoneValidator.isValid(phoneInput.getText().toString())) {
                    showMessageResWithFlag(R.string.PHONE_IS_NOT_RIGHT, false);
                    return;
                }
                startRequest(new VerifyCodeRequest(phoneInput.getText().toString()), null, 0);
                break;
            case R.id.button1:
                // The checks run in this order: phone, code, new password. The first empty one is
                // reported and no request is sent.
                if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                    showMessageResWithFlag(R.string.PHONE_IS_NULL, false);
                } else if (TextUtils.isEmpty(codeInput.getText().toString())) {
                    showMessageResWithFlag(R.string.VCCODE_IS_NOT_RIGHT, false);
                } else if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                    // The password is trimmed both for this check and for the request, so a
                    // password of only spaces counts as empty.
                    showMessageResWithFlag(R.string.PLEASE_INPUT_NEW_PW, false);
                } else
                    startRequest(new RetrievePwdRequest(phoneInput.getText().toString(), passwordInput.getText().toString().trim(),
                            codeInput.getText().toString()), null, R.string.loading_message);
                break;
        }
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof VerifyCodeRequest) {
            codeInput.requestFocus();
            // The countdown starts only once the server has accepted the code request, so a failed
            // send leaves the button enabled.
            CodeCountdown.getInstance().start();
            showMessageResWithFlag(R.string.CODE_SEND_U_PHONE, true);
        }
        if (request instanceof RetrievePwdRequest) {
            showMessageResWithFlag(R.string.PASSWORD_CHANGE_SUCCESS, true);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared countdown so it no longer drives this closed screen's button.
        CodeCountdown.getInstance().stop();
    }
}
