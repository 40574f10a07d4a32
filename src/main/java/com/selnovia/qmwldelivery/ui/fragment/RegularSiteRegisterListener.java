/*
 * Opens IBrower with the number 9 under IBrower's simple-name key. SiteRegisterListener starts the
 * same screen with the same extra.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.ui.activity.IBrower;

class RegularSiteRegisterListener implements View.OnClickListener {
    final RegularSiteFragment fragment;

    RegularSiteRegisterListener(RegularSiteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), IBrower.class).putExtra(IBrower.class.getSimpleName(),9));
    }
}
