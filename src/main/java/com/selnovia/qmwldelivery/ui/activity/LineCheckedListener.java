package com.selnovia.qmwldelivery.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.request.QxListRequest;

/**
 * "All areas" loads every district of the user's city (province and city names of the profile)
 * and hides the add button; "some areas" empties the choice and shows the add button again.
 */
class LineCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ApplyLineDelivery delivery;

    LineCheckedListener(ApplyLineDelivery delivery) {
        this.delivery = delivery;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.all_rb) {
            delivery.addAreaView.setVisibility(View.GONE);
            delivery.startRequest(new QxListRequest(delivery.address.getProvinceName(), delivery.address.getCityName()), null, 0);
        } else {
            delivery.addAreaView.setVisibility(View.VISIBLE);
            delivery.selectedAreas.clear();
            delivery.selectedNames.clear();
            delivery.selectedAdapter.notifyDataSetChanged();
        }
    }
}
