package com.selnovia.qmwldelivery.ui.activity.order;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;

class UrgentCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryOrder deliveryOrder;

    UrgentCheckListener(DeliveryOrder deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // the first callback only marks the check box as ready
        if (deliveryOrder.valueInit) {
            // Checked resets the multiple to 2 and doubles the shown freight, e.g. "15" shows
            // "30.0". Unchecked restores the label and freight but leaves multiple
            // unchanged.
            if (isChecked) {
                deliveryOrder.multiple = (2);
                ((TextView) deliveryOrder.findViewById(R.id.text_hwtype012)).setText("2倍");
                deliveryOrder.freightEdit.setText(String.valueOf(Double.valueOf(deliveryOrder.fee) * 2));
            } else {
                ((TextView) deliveryOrder.findViewById(R.id.text_hwtype012)).setText("点击选择");
                deliveryOrder.freightEdit.setText(deliveryOrder.fee);
            }
        }
        deliveryOrder.valueInit = (true);
    }
}
