/*
 * Click handler that cancels the order detail screen's navigation dialog, which is read from the
 * detail's field at click time.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.view.View;

class CancelDetailListener implements View.OnClickListener {

    final DispersedOrderDetail detail;

    CancelDetailListener(DispersedOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.naviDialog.cancel();
    }
}
