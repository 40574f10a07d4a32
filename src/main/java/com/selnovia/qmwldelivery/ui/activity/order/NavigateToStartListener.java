package com.selnovia.qmwldelivery.ui.activity.order;

import android.view.View;

import com.selnovia.qmwldelivery.utils.MapNavigator;

class NavigateToStartListener implements View.OnClickListener {
    final OrderDetail orderDetail;

    NavigateToStartListener(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before either branch, so the install message shows without it.
        orderDetail.navDialog.cancel();
        // 直接导航至此点
        if (orderDetail.isAmapInstalled()) {
            // The destination is the order's start site; the other listener uses the end
            // site.
            MapNavigator.navigate(orderDetail, orderDetail.currentLocation, orderDetail.order.getStartSite());
        } else {
            orderDetail.showMessageWithFlag("请安装高德地图后开启导航", false);
        }
    }
}
