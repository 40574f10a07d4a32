/*
 * Registers a new account with two requests: first a verify-code request for the phone, then a
 * register request with the phone, the trimmed password, the code and the three region names from
 * the city picker. onSelected keeps the picker's answer in region and shows it, and submit refuses
 * to send until it is set. Unlike ForgetPassword, the code button has no countdown, so it can be
 * pressed again at once. After registering, the user returned by the server gets the password from
 * the input before it is stored.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.MyApplication;
import app.toast.PhoneValidator;

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.RegisterRequest;
import com.selnovia.qmwldelivery.request.VerifyCodeRequest;

import framework.http.request.Request;

/**
 * New account: phone (editText1), SMS code (editText2, sent by button2),
 * password (editText3) and the user's province, city and district (textView1, a city picker).
 * The new user is kept like a login's (with the plain password) and Main opens.
 */
public class Register extends BaseActivity implements CityPicker.OnCityItemClickListener {
    EditText phoneInput;
    EditText codeInput;
    EditText passwordInput;
    TextView regionText;
    /**
     * Null until a city is picked; then it holds the picker's strings, used as province, city and
     * district.
     */
    String[] region;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public int getTitleResId() {
        return R.string.register;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        phoneInput = (EditText) findViewById(R.id.editText1);
        codeInput = (EditText) findViewById(R.id.editText2);
        passwordInput = (EditText) findViewById(R.id.editText3);
        regionText = (TextView) findViewById(R.id.textView1);
    }

    public void Click(View v) {
        switch (v.getId()) {
            case R.id.textView1:
                // A new picker on every tap, with its listener set right after it is shown.
                CityPicker picker = new CityPicker.Builder(this).build();
                picker.show();
                picker.setOnCityItemClickListener(this);
                break;
            case R.id.button2:
                // The phone format is checked here and again on submit.
                if (!PhoneValidator.isValid(phoneInput.getText().toString())) {
                    showMessageResWithFlag(R.string.PHONE_IS_NOT_RIGHT, false);
                    return;
                }
                startRequest(new VerifyCodeRequest(phoneInput.getText().toString()), null, 0);
                break;
            case R.id.button1:
                // The checks run in this order: phone format, code, password, region. The first
                // failure is reported and nothing is sent.
                if (!PhoneValidator.isValid(phoneInput.getText().toString())) {
                    showMessageResWithFlag(R.string.PHONE_IS_NOT_RIGHT, false);
                } else if (TextUtils.isEmpty(codeInput.getText().toString())) {
                    showMessageResWithFlag(R.string.VCCODE_IS_NOT_RIGHT, false);
                } else if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                    showMessageResWithFlag(R.string.PASSWORD_IS_NULL, false);
                } else if (region == null) {
                    showMessageResWithFlag(R.string.PLEASE_CHOOSE_AREA, false);
                } else
                    startRequest(new RegisterRequest(phoneInput.getText().toString(), passwordInput.getText().toString().trim(),
                            codeInput.getText().toString(), region[0], region[1], region[2]), null, R.string.loading_message);
                break;
        }
    }

    @Override
    public void onSelected(String... citySelected) {
        // Indexes 0 to 2 are used here and on submit, so at least three entries are expected; they
        // are shown joined with no separator.
        region = citySelected;
        regionText.setText(citySelected[0] + citySelected[1] + citySelected[2]);
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof VerifyCodeRequest) {
            codeInput.requestFocus();
            showMessageResWithFlag(R.string.CODE_SEND_U_PHONE, true);
        }
        if (request instanceof RegisterRequest) {
            Order user = ((RegisterRequest) request).getUser();
            // The password is copied from the input, trimmed as it was sent, into the user before
            // the user is stored.
            user.setPassword(passwordInput.getText().toString().trim());
            // Stored in the application data under Order's class name.
            MyApplication.getInstance().putData(Order.class.getName(), user);
            showMessageResWithFlag(R.string.REGISTER_SUCCESS, true);
            // Main opens without the Main extra that MainRedirectCallback adds.
            startActivity(new Intent(this, Main.class));
            finish();
        }
    }
}
