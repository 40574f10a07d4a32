package com.selnovia.qmwldelivery.ui.fragment;

import android.view.View;

import com.selnovia.qmwldelivery.R;

class ReAuthClickListener implements View.OnClickListener {
    final RegularLineFragment fragment;

    ReAuthClickListener(RegularLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Have-type "1" swaps in CommonDeliveryFragment for the same Batch. Have-type "2" first
        // sets the site status to "3", so the Batch handed to RegularSiteFragment carries it.
        // Other values do nothing.
        if (fragment.delivery.getHaveType().equals("1")) {
            fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, CommonDeliveryFragment.newInstance(fragment.delivery)).commitAllowingStateLoss();
        } else if (fragment.delivery.getHaveType().equals("2")) {
            fragment.delivery.setSiteStatus("3");
            fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, RegularSiteFragment.newInstance(fragment.delivery)).commitAllowingStateLoss();
        }
    }
}
