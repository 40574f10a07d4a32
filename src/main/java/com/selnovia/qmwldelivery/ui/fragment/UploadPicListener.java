/*
 * Opens UploadFenSitePicActivity with no extras, so the intent carries nothing about the site
 * being shown.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.ui.activity.me.UploadFenSitePicActivity;

class UploadPicListener implements View.OnClickListener {
    final DisperseSiteFragment fragment;

    UploadPicListener(DisperseSiteFragment disperseSiteFragment) {
        this.fragment = disperseSiteFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), UploadFenSitePicActivity.class));
    }
}
