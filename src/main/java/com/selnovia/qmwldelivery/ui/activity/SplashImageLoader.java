package com.selnovia.qmwldelivery.ui.activity;

import android.net.Uri;
import android.widget.ImageView;

import app.MyApplication;

import com.selnovia.qmwldelivery.R;

import java.io.File;

/**
 * Shows the start image cached under "START" by the last login, once its file is there.
 */
class SplashImageLoader implements Runnable {
    final Loading loading;

    SplashImageLoader(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void run() {
        File file = new File(String.valueOf(MyApplication.getInstance().getDataOrDefault("START", "")));
        if (file.isFile())
            ((ImageView) loading.findViewById(R.id.imageView)).setImageURI(Uri.fromFile(file));
    }
}
