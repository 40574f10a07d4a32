/*
 * Keeps the order's hedge flag and the shown freight in step with a check box. Each toggle writes
 * the flag to the activity field and to the order detail, then rewrites the freight text from fee
 * and hedgeFee.
 */
package com.selnovia.qmwldelivery.ui.activity.order;

import android.widget.CompoundButton;

/*
*保价选择
*/
class HedgeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryOrder deliveryOrder;

    HedgeCheckListener(DeliveryOrder deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checked sets pay type "1" and shows freight plus extra fee, e.g. "10" and "2.5" show
            // "12.5"; unchecked sets "2" and shows freight alone.
            if (isChecked) {
                // The flag is kept on the activity and copied into detail, so the activity and the
                // order detail hold the same value.
                deliveryOrder.hedgeCheckFlag = "1";
                deliveryOrder.detail.setHedgeCheckFlag(deliveryOrder.hedgeCheckFlag);
                // fee and hedgeFee must both hold numeric text here, because Double.valueOf throws
                // on empty or non-numeric strings.
                deliveryOrder.freightEdit.setText(String.valueOf(Double.valueOf(deliveryOrder.fee) + Double.valueOf(deliveryOrder.hedgeFee)));
            } else {
                deliveryOrder.hedgeCheckFlag = "2";
                deliveryOrder.detail.setHedgeCheckFlag(deliveryOrder.hedgeCheckFlag);
                deliveryOrder.freightEdit.setText(deliveryOrder.fee);
            }
    }
}
