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

        // Code "1" swaps in CommonDeliveryFragment for the same Batch. Code "2" first sets the
        // name to "3", so the Batch handed to RegularSiteFragment carries it. Other codes do
        // nothing.
        if (fragment.delivery.getCode().equals("1")) {
            fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, CommonDeliveryFragment.newInstance(fragment.delivery)).commitAllowingStateLoss();
        } else if (fragment.delivery.getCode().equals("2")) {
            fragment.delivery.setName("3");
            fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, RegularSiteFragment.newInstance(fragment.delivery)).commitAllowingStateLoss();
        }
    }
}
