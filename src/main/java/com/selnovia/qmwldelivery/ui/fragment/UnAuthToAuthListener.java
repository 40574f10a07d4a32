/*
 * Opens the AuthInfo screen with no extras and leaves the current activity running, so Back
 * returns here.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.ui.activity.me.AuthInfo;

class UnAuthToAuthListener implements View.OnClickListener {
    final UnAuthFragment fragment;

    UnAuthToAuthListener(UnAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), AuthInfo.class));
    }
}
