package com.selnovia.qmwldelivery.ui.activity.order;

import android.widget.TextView;

import com.selnovia.qmwldelivery.R;

/*
*货物类别选择
*/
class GoodsClassPickListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final DeliveryOrder deliveryOrder;

    GoodsClassPickListener(DeliveryOrder deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    /**
     * The label and the order's goods class both take the name of the picked option; options1 must be a
     * valid index into classItems.
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        ((TextView) deliveryOrder.findViewById(R.id.text_hwtype05)).setText(deliveryOrder.classItems.get(options1).getText());
        deliveryOrder.detail.setGoodsClass(deliveryOrder.classItems.get(options1).getText());
    }
}
