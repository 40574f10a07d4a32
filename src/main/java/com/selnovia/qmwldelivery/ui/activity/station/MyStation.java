/*
 * Lists the user's stations on tabbed pages and opens on the tab given by the "index" extra, which
 * AddSite sets after a save. A menu item launches AddSite, and a successful SiteOpRequest moves
 * the pager to tab 1 or 2 depending on its op.
 */
package com.selnovia.qmwldelivery.ui.activity.station;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.net.request.SiteOpRequest;
import com.selnovia.qmwldelivery.ui.adapter.StationPagerAdapter;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.view.tab.AdvancedPagerSlidingTabStrip;
import framework.http.request.Request;

public class MyStation extends BaseActivity {
    StationPagerAdapter pagerAdapter;
    ViewPager viewPager;
    AdvancedPagerSlidingTabStrip tabStrip;
    @Override
    public int getTitleResId(){
        return R.string.my_station;
    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_mystation;
    }

    @Override
    public void initViews(Bundle savedInstanceState){
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor,-1);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The saved state is handed to the adapter along with the fragment manager.
        pagerAdapter = new StationPagerAdapter(getSupportFragmentManager(), this, savedInstanceState);
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setViewPager(viewPager);
        tabStrip.setDrawMode(1);
        // The default is the first tab. AddSite passes 1 or 2 according to the type it submitted.
        int currentItem = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(currentItem);
        // Page changes are reported through MyStationPageListener, which receives this activity.
        tabStrip.setOnPageChangeListener(new MyStationPageListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // The intent on the item opens AddSite when the item is tapped, without handling in
        // onOptionsItemSelected.
        MenuItem menuItem = menu.add(0, 0, 1, "添加站点");
        menuItem.setIntent(new Intent(this, AddSite.class));
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Returning true shows the menu with the single added item.
        return true;
    }
    @Override
    public void onSuccess(Request request){
        super.onSuccess(request);
        if(request instanceof SiteOpRequest){
            // Only ops 1 and 2 move the pager. Any other op leaves the current tab as it is.
            switch(((SiteOpRequest) request).getOp()){
            case 1:
                viewPager.setCurrentItem(1);
                break;
            case 2:
                viewPager.setCurrentItem(2);
                break;
            }
        }
    }
}
