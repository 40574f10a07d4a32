/*
 * Click handler that closes the navigation dialog, then starts map navigation from the current
 * location to the order's first target.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.view.View;

import com.selnovia.qmwldelivery.utils.MapNavigator;

class NavigateRouteOneListener implements View.OnClickListener {

    final DispersedOrderDetail detail;

    NavigateRouteOneListener(DispersedOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.naviDialog.cancel();
        // If the map app is not installed, the only result is a message; the dialog closes either
        // way.
        if (detail.isAmapInstalled()) {
            MapNavigator.navigate(detail, detail.currentLocation, detail.order.getFirstTarget());
        } else {
            detail.showMessageWithFlag("请安装高德地图后开启导航", false);
        }
    }
}
