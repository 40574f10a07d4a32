package com.selnovia.qmwldelivery.ui.fragment;

import android.view.View;

import com.selnovia.qmwldelivery.R;

class RegularSiteReAuthListener implements View.OnClickListener {
    final RegularSiteFragment fragment;

    RegularSiteReAuthListener(RegularSiteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only a site whose have-type is "1" reacts to the click. It is replaced in R.id.container by a
        // CommonDeliveryFragment for the same site.
        if (fragment.site.getHaveType().equals("1")) {
            fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, CommonDeliveryFragment.newInstance(fragment.site)).commitAllowingStateLoss();
        }
    }
}
