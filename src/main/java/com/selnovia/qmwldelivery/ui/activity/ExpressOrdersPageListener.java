/*
 * Page-change listener for the express orders pager that handles only page selection and leaves
 * both scroll callbacks empty.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * onPageSelected reloads the orders of the page that comes into view.
 */
class ExpressOrdersPageListener implements ViewPager.OnPageChangeListener {
    final ExpressOrders orders;

    ExpressOrdersPageListener(ExpressOrders orders) {
        this.orders = orders;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The selected position goes straight to the pager adapter, so it has to be a valid index
        // into the adapter's fragments.
        orders.pagerAdapter.refreshFragment(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
