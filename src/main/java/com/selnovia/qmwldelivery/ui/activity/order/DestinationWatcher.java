package com.selnovia.qmwldelivery.ui.activity.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * A new destination changes the fee: once a weight is entered, the fee query ("1" city, "2"
 * otherwise) runs 1000 ms after the last change.
 */
class DestinationWatcher implements TextWatcher {
    final DeliveryOrder order;

    DestinationWatcher(DeliveryOrder order) {
        this.order = order;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(order.weightEdit.getText().toString().trim())) {
            // The query sends detail: record the weight and the destination it reads.
            order.detail.setWeight(order.weightEdit.getText().toString());
            order.detail.setDestName(order.destNameView.getText().toString());
            order.pendingAction = order.activityType == 13 ? "1" : "2";
            order.handler.removeCallbacks(order);
            order.handler.postDelayed(order, 1000);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
