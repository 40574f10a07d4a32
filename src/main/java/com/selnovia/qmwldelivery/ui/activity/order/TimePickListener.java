package com.selnovia.qmwldelivery.ui.activity.order;

import java.util.ArrayList;

class TimePickListener implements com.bigkoo.pickerview.a_2.a_3 {
    final DeliveryOrder order;
    final ArrayList list;

    TimePickListener(DeliveryOrder order, ArrayList list) {
        this.order = order;
        this.list = list;
    }

    @Override
    public void a(int options1, int option2, int options3) {//选择时间
        // Only the first column's index is used, as a position in list. The chosen time is kept on
        // the order, shown in timeText and written to the form.
        order.selectedTime = (String) list.get(options1);
        order.timeText.setText(order.selectedTime);
        order.form.setPickupTime(order.selectedTime);
    }
}
