package com.selnovia.qmwldelivery.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * b keeps the adapter's current page in step with the pager.
 */
class ExpressOrdersPageListener implements ViewPager.OnPageChangeListener {
    final ExpressOrders orders;

    ExpressOrdersPageListener(ExpressOrders orders) {
        this.orders = orders;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Scrolling and a change nothing.
     */
    @Override
    public void b(int position) {
        orders.pagerAdapter.setCurrentPage(position);
    }

    @Override
    public void a(int state) {

    }
}
