/*
 * When the signature confirm dialog is accepted, saves the drawn signature as an image and returns
 * the file path to the calling screen.
 */
package com.selnovia.qmwldelivery.ui.activity.order;

import android.content.Intent;
import android.text.TextUtils;

import app.toast.ConfirmDialogs;

class SignReceiptCallback implements ConfirmDialogs.ConfirmCallback {
    final SignReceipt signReceipt;

    SignReceiptCallback(SignReceipt signReceipt) {
        this.signReceipt = signReceipt;
    }

    @Override
    public void onConfirm() {

        String path = signReceipt.saveBitmap(signReceipt.paintView.getCacheBitmap());
        // A null or empty path means no file was saved, so the screen stays open and no result is
        // set.
        if (!TextUtils.isEmpty(path)){
            Intent intent=new Intent();
            intent.putExtra("imagepath",path);
            // The caller gets result code 120 with the path under the "imagepath" extra.
            signReceipt.setResult(120,intent);
            signReceipt.finish();
        }
    }
}
