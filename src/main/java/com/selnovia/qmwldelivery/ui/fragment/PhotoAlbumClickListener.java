/*
 * Album button of the fragment's photo dialog: it closes the dialog and starts an image pick from
 * the album, whose result fills the fragment's imagePath.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.view.View;

import app.toast.ImagePicker;

class PhotoAlbumClickListener implements View.OnClickListener {
    final DispersedSiteNoApplyFragment fragment;

    PhotoAlbumClickListener(DispersedSiteNoApplyFragment dispersedSiteNoApplyFragment) {
        fragment = dispersedSiteNoApplyFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.photoDialog.cancel();
        ImagePicker.pickImage(fragment.getActivity(), 4);//结果在onActivityResult的请求码4中处理
    }
}
