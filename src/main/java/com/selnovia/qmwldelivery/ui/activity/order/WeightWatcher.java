package com.selnovia.qmwldelivery.ui.activity.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.selnovia.qmwldelivery.R;

class WeightWatcher implements TextWatcher {
    final DeliveryOrder order;

    WeightWatcher(DeliveryOrder order) {
        this.order = order;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // When feeInit is false, one change is skipped and the flag is set back to true.
        // Clearing the flag before setText therefore suppresses that single callback.
        if (order.feeInit) {
            // Every mode except 13 requires a destination before the weight is taken.
            if (order.activityType != 13 && TextUtils.isEmpty(order.destNameView.getText())) {
                order.showMessageRes(R.string.order_03);
                return;
            }
            order.detail.setWeight(order.weightEdit.getText().toString());
            order.detail.setDestName(order.destNameView.getText().toString());
            if (TextUtils.isEmpty(order.weightEdit.getText()
                    .toString())) {

                // An empty weight also clears the freight, the hedge fee and the declared value.
                order.freightEdit.setText("");
                order.hedgeFeeView.setText("");
                order.declaredValueEdit.setText("");
            } else {
                // Mode 13 queries with type "1" and the others with "2". Removing and re-posting
                // the order runnable with a 1000 ms delay means only the last edit within one
                // second triggers the query.
                if (order.activityType == 13) {
                    order.pendingAction = "1";
                    order.handler.removeCallbacks(order);
                    order.handler.postDelayed(order, 1000);
                } else {
                    order.pendingAction = "2";
                    order.handler.removeCallbacks(order);
                    order.handler.postDelayed(order, 1000);
                }
            }
        }
        order.feeInit = true;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
