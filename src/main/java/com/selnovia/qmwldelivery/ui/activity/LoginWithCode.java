/*
 * Login by SMS code. The send-code button validates the phone with PhoneValidator, remembers it
 * and sends a VerifyCodeRequest. On success the returned token is kept, focus moves to the code
 * field and the shared CodeCountdown starts reporting to this activity's handler. The login button
 * sends phone and code in a LoginRequest with 2. On success it caches the start page image path
 * under "START" as Login does, opens Main directly or through a LOGIN_SUCCESS dialog when the
 * request reports isLoggedIn, and caches the returned profile.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.MyApplication;
import app.toast.AppConfig;
import app.toast.ConfirmDialogs;
import app.toast.DataCache;
import app.toast.Logger;
import app.toast.PhoneValidator;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.LoginRequest;
import com.selnovia.qmwldelivery.request.VerifyCodeRequest;

import m.download.DownloadManager;
import m.download.task.DownloadTask;
import core.event.CodeCountdown;
import framework.http.request.Request;

import java.io.IOException;

public class LoginWithCode extends BaseActivity {
    Button sendCodeButton;
    EditText phoneInput;
    EditText codeInput;
    /**
     * Starts empty and is replaced by the token from each successful VerifyCodeRequest.
     */
    String codeToken = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        // Read from the flag that Login puts under this class name. It defaults to false and is
        // forwarded to Main.
        fromMain = getIntent().getBooleanExtra(LoginWithCode.class.getName(), false);
        phoneInput = (EditText) findViewById(R.id.editText1);
        codeInput = (EditText) findViewById(R.id.editText2);
        sendCodeButton = (Button) findViewById(R.id.button2);
        // The shared CodeCountdown drives this handler. It is started once a code is sent and
        // stopped in onDestroy.
        CodeCountdown.getInstance().setHandler(handler);
    }

    boolean fromMain;
    String phone;
    /**
     * The field initializer runs when the activity is constructed, so this handler already exists
     * when initViews hands it to CodeCountdown.
     */
    Handler handler = new Handler(new CountdownHandlerCallback(this));


    @Override
    public int getTitleResId() {
        return R.string.code_login;
    }

    public void Click(View v) {
        switch (v.getId()) {
            case R.id.button1:
                // Login checks only that phone and code are non-empty. The PhoneValidator format
                // check is applied only when a code is sent, so any non-empty phone can be
                // submitted here.
                if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                    showMessageResWithFlag(R.string.PHONE_IS_NULL, false);
                    return;
                }
                if (TextUtils.isEmpty(codeInput.getText().toString())) {
                    showMessageResWithFlag(R.string.VCCODE_IS_NOT_RIGHT, false);
                    return;
                } else
                    startRequest(new LoginRequest(phoneInput.getText().toString(), codeInput.getText().toString(), 2), null, R.string.loading_message);
                break;
            case R.id.button2:

                if (!PhoneValidator.isValid(phoneInput.getText().toString())) {
                    showMessageResWithFlag(R.string.PHONE_IS_NOT_RIGHT, false);
                    return;
                }
                // Remembers the number as it stood when the send was requested, before the request
                // has succeeded.
                phone = phoneInput.getText().toString();
                startRequest(new VerifyCodeRequest(phoneInput.getText().toString()), null, 0);
                break;
            case R.id.button3:
                closeActivity();
                break;
        }
    }


    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof VerifyCodeRequest) {
            VerifyCodeRequest codeRequest = (VerifyCodeRequest) request;
            codeToken = codeRequest.getVerifyCode();

            codeInput.requestFocus();
            // CodeCountdown starts only after the send succeeded, so a failed send starts nothing.
            CodeCountdown.getInstance().start();
            showMessageResWithFlag(R.string.CODE_SEND_U_PHONE, true);


        }
        if (request instanceof LoginRequest) {
            LoginRequest loginRequest = (LoginRequest) request;
            Order order = loginRequest.getUser();
            // Unlike Login, the password is not set from input here, so the stored one is whatever
            // the server returned.
            Logger.getInstance().logUser(order);
            String startPageImage = "";
            if (TextUtils.isEmpty(loginRequest.getSmallImage()))
                startPageImage = "";
            else {
                // Same start page image handling as Login: the cached path is DOWNLOAD_PATH plus
                // the URL's last segment with its leading '/', or the download task's path when
                // that file is absent.
                if (!AppConfig.fileExists(AppConfig.DOWNLOAD_PATH + loginRequest.getSmallImage().substring(loginRequest.getSmallImage().lastIndexOf('/')))) {
                    DownloadTask task = new DownloadTask();
                    task.setUrl(loginRequest.getSmallImage());
                    task.setSaveDir(AppConfig.DOWNLOAD_PATH);
                    DownloadManager.getInstance(this).start(task, null);
                    startPageImage = task.getSaveDir() + task.getFileName();
                } else
                    startPageImage = AppConfig.DOWNLOAD_PATH + loginRequest.getSmallImage().substring(loginRequest.getSmallImage().lastIndexOf('/'));
            }
            try {
                DataCache.getInstance().put("START", startPageImage);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Both branches run before putData below. Main still sees the cached profile because
            // the new activity cannot be created until this callback returns on the main thread.
            if (loginRequest.isLoggedIn()) {
                ConfirmDialogs.show(this, R.string.LOGIN_SUCCESS, new MainRedirectCallback(this));
            } else {
                startActivity(new Intent(this, Main.class).putExtra(Main.class.getName(), fromMain));
                finish();
            }

            MyApplication.getInstance().putData(Order.class.getName(), order);

        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // As in Login, one "register" item is added, and any selected item opens Register.
        menu.add(0, 0, 1, getString(R.string.register)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, Register.class));
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops CodeCountdown, which was handed this activity's handler in initViews.
        CodeCountdown.getInstance().stop();
    }
}
