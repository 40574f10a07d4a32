/*
 * Opens ApplyLineDelivery with the fragment's site under Batch's class name as key. Unlike
 * LineApplyListener, it leaves the host activity open, so Back returns here.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.model.Batch;
import com.selnovia.qmwldelivery.ui.activity.ApplyLineDelivery;

class RegularSiteApplyListener implements View.OnClickListener {
    final RegularSiteFragment fragment;

    RegularSiteApplyListener(RegularSiteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), ApplyLineDelivery.class).putExtra(Batch.class.getName(),fragment.site));
    }
}
