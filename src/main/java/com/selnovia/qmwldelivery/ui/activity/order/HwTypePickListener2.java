package com.selnovia.qmwldelivery.ui.activity.order;

import android.widget.TextView;

import com.selnovia.qmwldelivery.R;

import java.util.ArrayList;

/*
*保价
*/
class HwTypePickListener2 implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final DeliveryOrder deliveryOrder;
    final ArrayList hwTypeNames;
    final ArrayList hwTypeValues;

    HwTypePickListener2(DeliveryOrder deliveryOrder, ArrayList hwTypeNames, ArrayList hwTypeValues) {
        this.deliveryOrder = deliveryOrder;
        this.hwTypeNames = hwTypeNames;
        this.hwTypeValues = hwTypeValues;
    }

    /**
     * options1 indexes both lists in step. The label always changes, but the multiple and freight
     * change only while the urgent box is checked, e.g. 3 turns "10" into "30.0".
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        ((TextView) deliveryOrder.findViewById(R.id.text_hwtype012)).setText((CharSequence) hwTypeNames.get(options1));
        if(deliveryOrder.urgentCheckBox.isChecked()){
        deliveryOrder.multiple=(Integer) hwTypeValues.get(options1);
        deliveryOrder.freightEdit.setText(String.valueOf(Double.valueOf(deliveryOrder.fee) * (Integer) hwTypeValues.get(options1)));
        }
    }

}
