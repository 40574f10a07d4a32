package com.selnovia.qmwldelivery.ui.activity.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.selnovia.qmwldelivery.R;

class DeclaredValueWatcher implements TextWatcher {
    final DeliveryOrder order;

    DeclaredValueWatcher(DeliveryOrder order) {
        this.order = order;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The same one-shot suppression applies here as for the weight: a false flag skips
        // one change and is then reset to true.
        if (order.hedgeInit) {
            if (order.activityType != 13 && TextUtils.isEmpty(order.destNameView.getText())) {
                order.showMessageRes(R.string.order_03);
                return;
            }
            // A declared value is only processed once a weight exists.
            if (TextUtils.isEmpty(order.weightEdit.getText())) {
                order.showMessageRes(R.string.order_07);
                return;
            }
            order.detail.setDeclaredValue(order.declaredValueEdit.getText().toString());
            if (!TextUtils.isEmpty(order.declaredValueEdit.getText()
                    .toString())) {
                // Type "3" queries by declared value, debounced by 1000 ms like the weight.
                order.pendingAction = "3";
                order.handler.removeCallbacks(order);
                order.handler.postDelayed(order, 1000);
            } else {
                // An empty declared value clears the hedge fee and restores the plain freight.
                order.hedgeFeeView.setText("");
                order.freightEdit.setText(order.fee);
            }
        }
        order.hedgeInit = true;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
