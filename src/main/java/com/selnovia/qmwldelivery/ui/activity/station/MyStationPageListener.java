/*
 * Page-change listener that keeps a MyStation and reads its pagerAdapter field on every selection,
 * so that field must be assigned before any page is selected or the call hits a null reference.
 */
package com.selnovia.qmwldelivery.ui.activity.station;

import android.support.v4.view.ViewPager;

class MyStationPageListener implements ViewPager.OnPageChangeListener {
    final MyStation station;

    MyStationPageListener(MyStation station) {
        this.station = station;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Passes the position to the adapter's refreshFragment. The other callbacks do nothing.
     */
    @Override
    public void onPageSelected(int position) {
        this.station.pagerAdapter.refreshFragment(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
