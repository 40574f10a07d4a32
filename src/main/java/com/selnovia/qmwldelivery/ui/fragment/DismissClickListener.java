/*
 * Cancel button of the fragment's photo dialog; it only closes the dialog and leaves imageUri and
 * the image fields unchanged.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DispersedSiteNoApplyFragment fragment;

    DismissClickListener(DispersedSiteNoApplyFragment dispersedSiteNoApplyFragment) {
        fragment = dispersedSiteNoApplyFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.photoDialog.cancel();
    }
}
