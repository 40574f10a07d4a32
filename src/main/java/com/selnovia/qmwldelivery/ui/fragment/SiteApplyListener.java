/*
 * Opens ApplySiteDelivery with the fragment's delivery under Batch's class name as key. It then
 * finishes the host activity, so Back does not come back to this screen.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.model.Batch;
import com.selnovia.qmwldelivery.ui.activity.ApplySiteDelivery;

class SiteApplyListener implements View.OnClickListener {
    final CommonDeliveryFragment fragment;

    SiteApplyListener(CommonDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), ApplySiteDelivery.class).putExtra(Batch.class.getName(),fragment.delivery));
        fragment.getActivity().finish();
    }
}
