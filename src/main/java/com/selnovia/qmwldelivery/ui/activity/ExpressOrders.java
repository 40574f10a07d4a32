package com.selnovia.qmwldelivery.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.ui.adapter.ExpressOrdersPagerAdapter;
import com.selnovia.qmwldelivery.ui.view.tab.AdvancedPagerSlidingTabStrip;

/**
 * 快递 运单
 * My orders in four status tabs. The int extra "type" is 13 for city orders and 14 (the default)
 * for county orders; "index" picks the first tab shown.
 */
public class ExpressOrders extends BaseActivity {
    AdvancedPagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    ExpressOrdersPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_order;
    }

    @Override
    public int getTitleResId() {
        return R.string.express_orders;
    }

    @Override
    public void initViews(Bundle state) {
        // The title comes from getTitleResId; the toolbar only gets the back icon.
        super.initViews(state);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        int type = getIntent().getIntExtra("type", 14);
        if (type == 13)
            setTitle(R.string.city_order);
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new ExpressOrdersPagerAdapter(getSupportFragmentManager(), this, state, type);
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setViewPager(viewPager);
        tabStrip.setDrawMode(1);
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        tabStrip.setOnPageChangeListener(new ExpressOrdersPageListener(this));
    }

    public void setCurrentPage(int index) {
        viewPager.setCurrentItem(index);
    }
}
