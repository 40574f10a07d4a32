/*
 * Password login screen. initViews reads whether it came from Main and prefills both fields from
 * the cached Order profile. The login button sends phone and password in a LoginRequest. On
 * success the server's profile gets the typed password, the start page image path is cached under
 * "START" (a download starts if the file is not on disk), the profile is cached, Main is started
 * with the fromMain flag and this screen finishes. The other buttons open ForgetPassword or
 * LoginWithCode, and the single menu item opens Register.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import app.MyApplication;
import app.toast.AppConfig;
import app.toast.DataCache;
import app.toast.Logger;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.LoginRequest;

import m.download.DownloadManager;
import m.download.task.DownloadTask;
import framework.http.request.Request;

import java.io.IOException;

public class Login extends BaseActivity {
    boolean fromMain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Defaults to false when the extra is absent; the flag is passed on unchanged to
        // LoginWithCode and to Main.
        fromMain = getIntent().getBooleanExtra(Login.class.getName(), false);
        phoneInput = (EditText) findViewById(R.id.editText1);
        passwordInput = (EditText) findViewById(R.id.editText2);
        // Prefills from the cached profile's phone and password, the same pair Loading sends in
        // LoginRequest.
        if (MyApplication.getInstance().getData(Order.class.getName()) instanceof Order) {
            Order profile = (Order) MyApplication.getInstance().getData(Order.class.getName());
            if (profile != null) {
                phoneInput.setText(profile.getPhone());
                passwordInput.setText(profile.getPassword());

                passwordInput.requestFocus();
                // The cursor goes to the end of the password. After a failed auto-login the password
                // is "", so this is 0.
                passwordInput.setSelection(profile.getPassword().length());
            }
        }
    }

    EditText phoneInput;
    EditText passwordInput;

    @Override
    public int getTitleResId() {
        return R.string.login;
    }

    public void Click(View v) {
        switch (v.getId()) {
            case R.id.button1:
                // Only the phone is checked for emptiness. An empty password is still sent, with 1
                // as the third argument where LoginWithCode passes 2.
                if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                    showMessageResWithFlag(R.string.PHONE_IS_NULL, false);
                    return;
                } else
                    startRequest(new LoginRequest(phoneInput.getText().toString(), passwordInput.getText().toString(), 1), null, R.string.loading_message);

                break;
            case R.id.button2:
                startActivity(new Intent(this, ForgetPassword.class));

                break;
            case R.id.button3:
                startActivity(new Intent(this, LoginWithCode.class).putExtra(LoginWithCode.class.getName(), fromMain));
                break;
        }
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof LoginRequest) {
            LoginRequest loginRequest = (LoginRequest) request;
            Order order = loginRequest.getUser();
            // The trimmed password is stored in the profile so Loading's auto-login can resend it.
            // The request itself sent the untrimmed text.
            order.setPassword(passwordInput.getText().toString().trim());
            Logger.getInstance().logUser(order);
            String startPageImage = "";
            if (TextUtils.isEmpty(loginRequest.getSmallImage()))
                startPageImage = "";
            else {
                // The file name is the URL's last segment with its leading '/': a value ending in
                // "/s.png" is looked up as DOWNLOAD_PATH + "/s.png". When that file is absent, a
                // download into DOWNLOAD_PATH starts and the cached path is built from the task's
                // save dir and file name instead.
                if (!AppConfig.fileExists(AppConfig.DOWNLOAD_PATH + loginRequest.getSmallImage().substring(loginRequest.getSmallImage().lastIndexOf('/')))) {
                    DownloadTask task = new DownloadTask();
                    task.setUrl(loginRequest.getSmallImage());
                    task.setSaveDir(AppConfig.DOWNLOAD_PATH);
                    DownloadManager.getInstance(this).start(task, null);
                    startPageImage = task.getSaveDir() + task.getFileName();
                } else startPageImage = AppConfig.DOWNLOAD_PATH + loginRequest.getSmallImage().substring(loginRequest.getSmallImage().lastIndexOf('/'));
            }
            try {
                // A failure to cache the path is only printed, and the login still completes.
                DataCache.getInstance().put("START", startPageImage);
            } catch (IOException e) {
                e.printStackTrace();
            }
            MyApplication.getInstance().putData(Order.class.getName(), order);
            startActivity(new Intent(this, Main.class).putExtra(Main.class.getName(), fromMain));
            finish();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds one "register" item. onOptionsItemSelected opens Register for whichever item is
        // selected, because it does not check the item id.
        menu.add(0, 0, 1, getString(R.string.register)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, Register.class));
        return super.onOptionsItemSelected(item);
    }
}
