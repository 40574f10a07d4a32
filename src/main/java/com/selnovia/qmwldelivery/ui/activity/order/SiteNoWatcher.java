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
        if (order.siteNoEnabled) {
            if (order.mode != 13 && TextUtils.isEmpty(order.timeText.getText())) {
                order.showMessageRes(R.string.order_03);
                return;
            }
            // A site number is only processed once an order number exists.
            if (TextUtils.isEmpty(order.orderNoInput.getText())) {
                order.showMessageRes(R.string.order_07);
                return;
            }
            order.form.setSiteNo(order.siteNoInput.getText().toString());
            if (!TextUtils.isEmpty(order.siteNoInput.getText()
                    .toString())) {
                // Type "3" queries by site number, debounced by 1000 ms like the order number.
                order.queryType = "3";
                order.handler.removeCallbacks(order);
                order.handler.postDelayed(order, 1000);
            } else {
                // An empty site number clears the site info and restores the default site name.
                order.siteInfoText.setText("");
                order.siteNameText.setText(order.defaultSiteName);
            }
        }
        order.siteNoEnabled = true;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
