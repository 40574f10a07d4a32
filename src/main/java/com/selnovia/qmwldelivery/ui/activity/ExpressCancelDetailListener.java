/*
 * Click handler that cancels the express order detail screen's navigation dialog and starts no
 * navigation.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.view.View;

class ExpressCancelDetailListener implements View.OnClickListener {
    final ExpressOrderDetail detail;

    ExpressCancelDetailListener(ExpressOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.naviDialog.cancel();
    }
}
