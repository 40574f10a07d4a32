package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.MyApplication;
import app.toast.AppConfig;
import app.toast.ConfirmDialogs;
import app.toast.DataCache;
import app.toast.Logger;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.LoginRequest;
import com.selnovia.qmwldelivery.request.UpgradeRequest;
import com.selnovia.qmwldelivery.utils.UpdateChecker;

import m.download.DownloadManager;
import m.download.task.DownloadTask;
import m.event.message.PushMessage;
import framework.http.request.Request;

import org.cj.exception.NetworkException;

import java.io.IOException;

/**
 * Splash screen. It waits on two delayed posts, then resolves login and version requests and moves
 * on to Login or Main.
 */
public class Loading extends BaseActivity {
    int[] icons = {R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    Order user;
    String password = "";

    Handler handler = new Handler(new LoadingHandlerCallback(this));


    @Override
    public int getTitleResId() {
        return 0;
    }

    void reloadData(boolean isRefresh) {
        requestVersion();
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loading);
        // The runnable posted for 1000 ms runs before this one posted for 2000 ms.
        new Handler().postDelayed(new LoadingStarter(this), 2000);
        new Handler().postDelayed(new SplashImageLoader(this), 1000);
    }

    void autoLogin() {
        Object profile = MyApplication.getInstance().getData(Order.class.getName());
        // The second clause is always true once the first has passed, so the test comes down to:
        // the cached profile is an Order with a non-empty password.
        if (profile instanceof Order&&(!(profile instanceof Order)||!TextUtils.isEmpty(((Order) profile).getPassword()))) {
            user = (Order) MyApplication.getInstance().getData(Order.class.getName());
            // The password is kept here because onSuccess replaces user with the server's copy and
            // puts this value back into its password.
            password=user.getPassword();
            startRequest(new LoginRequest(user.getPhone(), user.getPassword()), null, -1);
        } else {
            // The stale profile is dropped so Login starts with no prefilled data.
            MyApplication.getInstance().removeData(Order.class.getName());
            startActivity(new Intent(this, Login.class));
            finish();
        }
    }

    @Override
    public void onSuccess(Request request) {
        if (request instanceof LoginRequest) {
            super.onSuccess(request);
            LoginRequest loginRequest = (LoginRequest) request;
            user = loginRequest.getUser();
            // The user built from the response gets the password resent at auto-login.
            user.setPassword(password);
            // Use the cached start page image, downloading it first if it is not stored yet
            String startPageImage = "";
            if (TextUtils.isEmpty(loginRequest.getSmallImage()))
                startPageImage = "";
            else {
                if (!AppConfig.fileExists(AppConfig.DOWNLOAD_PATH + loginRequest.getSmallImage().substring(loginRequest.getSmallImage().lastIndexOf('/')))) {
                    DownloadTask task = new DownloadTask();
                    task.setUrl(loginRequest.getSmallImage());
                    task.setSaveDir(AppConfig.DOWNLOAD_PATH);
                    DownloadManager.getInstance(this).start(task, null);
                    // The path is recorded as soon as the download starts, so the file may not
                    // exist yet when "START" is read.
                    startPageImage = task.getSaveDir() + task.getFileName();
                } else startPageImage = AppConfig.DOWNLOAD_PATH + loginRequest.getSmallImage().substring(loginRequest.getSmallImage().lastIndexOf('/'));
            }
            // A failed save is only printed, and login still proceeds to Main.
            try {
                DataCache.getInstance().put("START", startPageImage);
            } catch (IOException e) {
                e.printStackTrace();
            }
            MyApplication.getInstance().putData(Order.class.getName(), user);
            // The PushMessage extra from the intent that launched this screen is passed on; Main
            // reads it as pendingMessage in registerPush.
            startActivity(new Intent(this, Main.class).putExtra(PushMessage.class.getName(), getIntent().getSerializableExtra(PushMessage.class.getName())));
            finish();
        }
        if (request instanceof UpgradeRequest) {
            UpgradeRequest upgradeRequest = (UpgradeRequest) request;
            new UpdateChecker().checkUpdate(upgradeRequest, this, false, handler);
        }


    }

    /**
     * Back is swallowed so the splash cannot be left mid-request.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRequestError(Request request, Throwable error) {
        Logger.getInstance().logError(error);
        // A missing connection shows the same dialog whatever the request was.
        if (error instanceof NetworkException) {
            ConfirmDialogs.show(this, R.string.no_internet, new LoadingFinishCallback(this));
        } else {
            if (request instanceof LoginRequest) {
                super.onRequestError(request, error);

                // The password is cleared but the profile is kept. The next auto-login then falls
                // through to Login, which still prefills the phone.
                user.setPassword("");
                MyApplication.getInstance().putData(Order.class.getName(), user);
                startActivity(new Intent(this, Login.class));
                finish();
            }
            if (request instanceof UpgradeRequest) {
                ConfirmDialogs.show(this, R.string.connect_server_error, new LoginRedirectCallback(this));
            }

        }


    }

    /**
     * This always asks for the version; isRefresh has no effect.
     */
    void requestVersion() {
        startRequest(new UpgradeRequest(), null, -1);
    }

}
