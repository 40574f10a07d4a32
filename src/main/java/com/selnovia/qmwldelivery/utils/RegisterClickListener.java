/*
 * Click handler for a guide page fragment that opens the Register screen and then closes the
 * activity hosting the guide.
 */
package com.selnovia.qmwldelivery.utils;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.ui.activity.Register;

class RegisterClickListener implements View.OnClickListener {
    final GuidePagerHelper.GuideFragment fragment;

    RegisterClickListener(GuidePagerHelper.GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.getActivity(), Register.class);
        this.fragment.startActivity(intent);
        // Finishing after the launch removes the guide from the back stack, so pressing Back on
        // Register does not return to it.
        this.fragment.getActivity().finish();
    }
}
