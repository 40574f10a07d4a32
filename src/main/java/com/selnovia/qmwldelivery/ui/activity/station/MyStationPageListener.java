package com.selnovia.qmwldelivery.ui.activity.station;

import android.support.v4.view.ViewPager;

class MyStationPageListener implements ViewPager.e {
    final MyStation station;

    MyStationPageListener(MyStation station) {
        this.station = station;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Passes the position to the adapter's releaseFragment. The other callbacks do nothing.
     */
    @Override
    public void b(int position) {
        this.station.pagerAdapter.releaseFragment(position);
    }

    @Override
    public void a(int state) {
    }
}
