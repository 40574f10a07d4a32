/*
 * Camera button of the fragment's photo dialog: it closes the dialog, opens the camera and keeps
 * the returned Uri in imageUri for onActivityResult to compress.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.view.View;

import app.toast.ImagePicker;

class PhotoCameraClickListener implements View.OnClickListener {
    final DispersedSiteNoApplyFragment fragment;

    PhotoCameraClickListener(DispersedSiteNoApplyFragment dispersedSiteNoApplyFragment) {
        fragment = dispersedSiteNoApplyFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.photoDialog.cancel();
        fragment.imageUri = ImagePicker.takePhoto(fragment.getActivity());//打开相机
    }
}
