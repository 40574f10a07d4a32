/*
 * Dismisses the order detail screen's navigation dialog when its cancel button is clicked, and
 * starts no navigation.
 */
package com.selnovia.qmwldelivery.ui.activity.order;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final OrderDetail orderDetail;

    CancelDialogListener(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    @Override
    public void onClick(View v) {
        orderDetail.navDialog.cancel();
    }
}
