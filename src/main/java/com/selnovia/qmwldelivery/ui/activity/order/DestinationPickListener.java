package com.selnovia.qmwldelivery.ui.activity.order;

import java.util.ArrayList;

class DestinationPickListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final DeliveryOrder order;
    final ArrayList list;

    DestinationPickListener(DeliveryOrder order, ArrayList list) {
        this.order = order;
        this.list = list;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {//选择目的地
        // Only the first column's index is used, as a position in list. The chosen entry goes into
        // the order's destination and is shown in text_hwtype01.
        String destination = (String) list.get(options1);
        order.detail.setDestName(destination);
        order.destNameView.setText(destination);
    }
}
