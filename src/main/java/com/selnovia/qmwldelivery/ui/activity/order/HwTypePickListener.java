package com.selnovia.qmwldelivery.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;

class HwTypePickListener implements com.bigkoo.pickerview.a_2.a_3 {
    final DeliveryOrder order;

    HwTypePickListener(DeliveryOrder order) {
        this.order = order;
    }

    @Override
    public void a(int options1, int option2, int options3) {//选择货物类型
        ((TextView) order.findViewById(R.id.text_hwtype)).setText(order.hwTypes.get(options1).getName());
        // options1 indexes order.hwTypes. The same entry supplies the shown name and both the name
        // and code written to the form.
        order.findViewById(R.id.imageView1).setVisibility(View.GONE);
        order.form.setHwType(order.hwTypes.get(options1).getName());
        order.form.setHwCode(order.hwTypes.get(options1).getCode());
    }
}
