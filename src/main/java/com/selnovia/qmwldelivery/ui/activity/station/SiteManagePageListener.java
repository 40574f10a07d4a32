/*
 * Relays page selections from the SiteManage tab strip to that screen's adapter. The adapter is
 * read from the pagerAdapter field at call time, so initViews must have set it first.
 */
package com.selnovia.qmwldelivery.ui.activity.station;

import android.support.v4.view.ViewPager;

class SiteManagePageListener implements ViewPager.OnPageChangeListener {
    final SiteManage manage;

    SiteManagePageListener(SiteManage manage) {
        this.manage = manage;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Passes the position to the adapter's refreshFragment. The other callbacks do nothing.
     */
    @Override
    public void onPageSelected(int position) {
        this.manage.pagerAdapter.refreshFragment(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
