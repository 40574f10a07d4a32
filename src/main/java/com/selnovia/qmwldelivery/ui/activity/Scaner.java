/*
 * Takes a camera photo and reads a barcode or QR code from it. A fresh start and each tap ask for
 * storage permission with code 1. onStoragePermitted launches the camera through ImagePicker and
 * keeps the file Uri. onActivityResult decodes that file at a reduced size and passes the bitmap
 * to decode, which runs ZXing's multi-format reader over its pixels.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.toast.ImagePicker;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.selnovia.qmwldelivery.R;

import java.util.Collections;

/**
 * Reads a barcode or QR code from a camera picture. The text goes back to the caller under
 * "Scaner" with RESULT_OK; a picture without a code can be taken again.
 */
public class Scaner extends BaseActivity {
    /**
     * File Uri of the photo being taken; null until permission has been granted.
     */
    Uri photoUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scaner;
    }

    @Override
    public int getTitleResId() {
        return R.string.scan;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        // Skipped when state is restored, so recreating the screen does not open the camera again.
        if (savedInstanceState == null)
            requestStoragePermission(1);
    }

    public void Click(View v) {
        requestStoragePermission(1);
    }

    @Override
    public void onStoragePermitted(int code) {
        photoUri = ImagePicker.takePhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK and a known Uri is processed; anything else is
        // ignored.
        if (requestCode != 2 || resultCode != RESULT_OK || photoUri == null)
            return;
        // Scaled down to at most about 1600 px, enough for a code and light on memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass: reads only the dimensions into outWidth and outHeight, without decoding any
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoUri.getPath(), options);
        options.inJustDecodeBounds = false;
        // For example, 4000 by 3000 gives 4000 / 1600 = 2 (integer division), so the bitmap is
        // 2000 by 1500. Any long side under 3200 gives 1 or 0, which max raises to 1, full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1600);
        Bitmap bitmap = BitmapFactory.decodeFile(photoUri.getPath(), options);
        // A file that cannot be decoded is treated like a picture without a code.
        String text = bitmap == null ? null : decode(bitmap);
        if (text == null) {
            showMessageResWithFlag(R.string.scan_failed, false);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(Scaner.class.getSimpleName(), text));
            finish();
        }
    }

    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // One ARGB int per pixel, with a row stride equal to the width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // The TRY_HARDER hint gives up speed for a more thorough search.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            // Only NotFoundException becomes null; the message then lets the user take another
            // picture.
            return null;
        }
    }
}
