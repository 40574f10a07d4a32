package com.selnovia.qmwldelivery.ui.activity.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.selnovia.qmwldelivery.R;

class SiteNoWatcher implements TextWatcher {
    final DeliveryOrder order;

    SiteNoWatcher(DeliveryOrder order) {
        this.order = order;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The same one-shot suppression applies here as for the order number: a false flag skips
        // one change and is then reset to true.
        if (order.hedgeInit) {
            if (order.activityType != 13 && TextUtils.isEmpty(order.hwType01View.getText())) {
                order.showMessageRes(R.string.order_03);
                return;
            }
            // A site number is only processed once an order number exists.
            if (TextUtils.isEmpty(order.orderNoEdit.getText())) {
                order.showMessageRes(R.string.order_07);
                return;
            }
            order.detail.setSignature(order.siteNoEdit.getText().toString());
            if (!TextUtils.isEmpty(order.siteNoEdit.getText()
                    .toString())) {
                // Type "3" queries by site number, debounced by 1000 ms like the order number.
                order.pendingAction = "3";
                order.handler.removeCallbacks(order);
                order.handler.postDelayed(order, 1000);
            } else {
                // An empty site number clears the site info and restores the default site name.
                order.feeView.setText("");
                order.valueEdit.setText(order.fee);
            }
        }
        order.hedgeInit = true;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
