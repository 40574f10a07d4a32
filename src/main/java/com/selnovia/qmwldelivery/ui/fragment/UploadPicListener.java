package com.selnovia.qmwldelivery.ui.fragment;

import android.view.View;

/**
 * Click listener set on the upload picture button of DisperseSiteFragment.
 */
class UploadPicListener implements View.OnClickListener {
    final DisperseSiteFragment fragment;

    UploadPicListener(DisperseSiteFragment fragmentContrast) {
        this.fragment = fragmentContrast;
    }

    @Override
    public void onClick(View v) {
    }
}
