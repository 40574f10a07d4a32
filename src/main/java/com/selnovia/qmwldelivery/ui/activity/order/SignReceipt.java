/*
 * Lets the user draw a signature on a PaintView, clear it with one button, or confirm with the
 * other, which opens a dialog handled by SignReceiptCallback. saveBitmap stores a bitmap as a JPEG
 * at quality 70 in one fixed file under AppConfig.imageDir and returns its path, or null when the
 * file cannot be written.
 */
package com.selnovia.qmwldelivery.ui.activity.order;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.view.PaintView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.toast.AppConfig;
import app.toast.ConfirmDialogs;
import framework.http.request.Request;

/**
 * 物流签单的界面
 *
 */
public class SignReceipt extends BaseActivity {

    PaintView paintView;

    @Override
    public int getTitleResId() {
        return R.string.sign;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_receipt;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);

        paintView = (PaintView) findViewById(R.id.paintView);
    }


    public void Click(View v) {
        switch (v.getId()) {
            case R.id.button1:// 重填
                paintView.clear();
                break;
            case R.id.button2:
                ConfirmDialogs.show(this, R.string.confirm_finish, new SignReceiptCallback(this));
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(Request req) {
        super.onSuccess(req);
    }

    String saveBitmap(Bitmap bitmap) {
        // The name is fixed, so each save replaces the previous signature file.
        File file = new File(AppConfig.imageDir, "mypaint.jpg");
        // The directory is created if missing; if that fails, opening the stream throws
        // FileNotFoundException and the method returns null.
        file.getParentFile().mkdirs();
        if (file.exists()) {
            file.delete();
        }
        // try-with-resources closes the stream on every path, including the early return when
        // compress reports failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)) {
                return null;
            }
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // null when writing failed, so the caller keeps the screen open with no result.
        return file.getPath();
    }
}
