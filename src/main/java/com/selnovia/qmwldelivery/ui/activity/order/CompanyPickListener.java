package com.selnovia.qmwldelivery.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;

class CompanyPickListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final DeliveryOrder order;

    CompanyPickListener(DeliveryOrder order) {
        this.order = order;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {//选择快递公司
        ((TextView) order.findViewById(R.id.text_hwtype)).setText(order.labels.get(options1).getText());
        // options1 indexes order.labels. The same entry supplies the shown name and both the name
        // and code written to the form.
        order.findViewById(R.id.imageView1).setVisibility(View.GONE);
        order.detail.setCompanyName(order.labels.get(options1).getText());
        order.detail.setCompanyId(order.labels.get(options1).getId());
    }
}
