package com.selnovia.qmwldelivery.ui.activity.order;

import android.widget.TextView;

import com.selnovia.qmwldelivery.R;

import java.util.ArrayList;

/*
*保价
*/
class MultiplePickListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final DeliveryOrder deliveryOrder;
    final ArrayList multipleNames;
    final ArrayList multiples;

    MultiplePickListener(DeliveryOrder deliveryOrder, ArrayList multipleNames, ArrayList multiples) {
        this.deliveryOrder = deliveryOrder;
        this.multipleNames = multipleNames;
        this.multiples = multiples;
    }

    /**
     * options1 indexes both lists in step. The label always changes, but the multiple and freight
     * change only while the urgent box is checked, e.g. 3 turns "10" into "30.0".
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        ((TextView) deliveryOrder.findViewById(R.id.text_hwtype012)).setText((CharSequence) multipleNames.get(options1));
        if(deliveryOrder.urgentCheckBox.isChecked()){
        deliveryOrder.multiple=(Integer) multiples.get(options1);
        deliveryOrder.freightEdit.setText(String.valueOf(Double.valueOf(deliveryOrder.fee) * (Integer) multiples.get(options1)));
        }
    }

}
