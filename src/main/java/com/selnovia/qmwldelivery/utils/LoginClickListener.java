/*
 * Click handler for the guide's last page. It starts the Login activity from the fragment, then
 * finishes the hosting activity so the guide leaves the back stack.
 */
package com.selnovia.qmwldelivery.utils;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.ui.activity.Login;

class LoginClickListener implements View.OnClickListener {
    final GuidePagerHelper.GuideFragment fragment;

    LoginClickListener(GuidePagerHelper.GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), Login.class));
        this.fragment.getActivity().finish();
    }
}
