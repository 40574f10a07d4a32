/*
 * Hosts a tab strip over a ViewPager whose SiteManagePagerAdapter gets the fragment manager, this
 * activity and the saved state. The opening tab comes from the "index" extra, 0 when absent. Later
 * selections reach the adapter through SiteManagePageListener via the pagerAdapter field.
 */
package com.selnovia.qmwldelivery.ui.activity.station;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.adapter.SiteManagePagerAdapter;
import com.selnovia.qmwldelivery.ui.view.tab.AdvancedPagerSlidingTabStrip;

public class SiteManage extends BaseActivity {

    AdvancedPagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    SiteManagePagerAdapter pagerAdapter;

    @Override
    public int getTitleResId() {
        return R.string.site_manage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sitemanage;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor,-1);
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new SiteManagePagerAdapter(this.getSupportFragmentManager(),this,savedInstanceState);
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setViewPager(viewPager);
        tabStrip.setDrawMode(1);
        int index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(index);
        // Registered after setCurrentItem, so the opening jump does not reach refreshFragment
        // through this listener.
        tabStrip.setOnPageChangeListener(new SiteManagePageListener(this));
    }
}
