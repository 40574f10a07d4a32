/*
 * Opens IBrower with the number 9 under IBrower's simple-name key, the same intent
 * RegularSiteRegisterListener builds.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.ui.activity.IBrower;

class SiteRegisterListener implements View.OnClickListener {
    final CommonDeliveryFragment fragment;

    SiteRegisterListener(CommonDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), IBrower.class).putExtra(IBrower.class.getSimpleName(),9));
    }
}
