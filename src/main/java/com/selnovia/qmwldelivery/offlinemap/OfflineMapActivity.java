/*
 * Shows AMap offline map data on two ViewPager pages that are built on a later turn of the main
 * queue, with one OfflineMapManager shared by every row. The manager's callbacks only post
 * messages, and all view work runs when the handler takes them from the queue. Each refresh
 * rereads state from the manager, so rows show what the manager reports at that moment.
 */
package com.selnovia.qmwldelivery.offlinemap;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapDownloadListener;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline maps: page 0 lists every province and its cities, page 1 the cities downloading or on
 * the device. The manager's events come back through the handler.
 */
public class OfflineMapActivity extends BaseActivity implements OfflineMapDownloadListener {
    ViewPager viewPager;
    OfflineMapListAdapter listAdapter;
    DownloadedAdapter downloadedAdapter;
    ProgressDialog progressDialog;
    /**
     * Created with the activity on the main thread, so messages that the manager's callbacks post
     * here are handled on that thread.
     */
    final OfflineMapActivityHandler handler = new OfflineMapActivityHandler(this);
    private OfflineMapManager offlineMapManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_map;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        setTitleText("离线地图");
        viewPager = (ViewPager) findViewById(R.id.pager);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在读取城市列表");
        // The dialog shows while the lists are built; message 2 closes it and fills the page.
        handler.sendEmptyMessage(3);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadCities();
            }
        });
    }

    void loadCities() {
        // The manager is created here, not in initViews, so it stays null until the posted run;
        // onDestroy checks for that.
        offlineMapManager = new OfflineMapManager(this, this);
        ExpandableListView allCities = new ExpandableListView(this);
        listAdapter = new OfflineMapListAdapter(offlineMapManager.getOfflineMapProvinceList(), offlineMapManager, this);
        allCities.setAdapter(listAdapter);
        allCities.setOnGroupExpandListener(listAdapter);
        allCities.setOnGroupCollapseListener(listAdapter);
        ListView downloaded = new ListView(this);
        downloadedAdapter = new DownloadedAdapter();
        downloaded.setAdapter(downloadedAdapter);
        viewPager.setAdapter(new OfflinePagerAdapter(viewPager, allCities, downloaded));
        handler.sendEmptyMessage(2);
    }

    /** The two labels above the pages. */
    public void Click(View v) {
        // Any view other than textView1 selects page 1. The refresh is queued, so by the time it
        // runs it reads the new current item.
        viewPager.setCurrentItem(v.getId() == R.id.textView1 ? 0 : 1);
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onDownload(int status, int completeCode, String downName) {
        // The arguments are ignored: only the page on screen is refreshed, and its rows reread
        // state and progress from their cities.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        handler.obtainMessage(1, name + (hasNew ? "有新版本，开始更新" : "已是最新版本")).sendToTarget();
    }

    @Override
    public void onRemove(boolean success, String name, String describe) {
        handler.sendEmptyMessage(0);
        // On failure, the manager's describe text is shown as it is.
        handler.obtainMessage(1, success ? name + "已删除" : describe).sendToTarget();
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages and the posted loadCities, so no list is built for a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        if (offlineMapManager != null) {
            offlineMapManager.destroy();
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /** The cities downloading (first) and on the device, read again on each refresh. */
    class DownloadedAdapter extends BaseAdapter {
        /**
         * Filled only by refresh, which the handler calls for message 0 while page 1 is current.
         * Downloading cities come before stored ones: one downloading and two stored give
         * positions 0, 1 and 2 in that order.
         */
        private final List<OfflineMapCity> cities = new ArrayList<>();

        void refresh() {
            cities.clear();
            cities.addAll(offlineMapManager.getDownloadingCityList());
            cities.addAll(offlineMapManager.getDownloadOfflineMapCityList());
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id shifts whenever refresh reorders the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OfflineCityView row;
            if (convertView == null) {
                row = new OfflineCityView(OfflineMapActivity.this, offlineMapManager);
                convertView = row.getView();
                convertView.setTag(row);
            } else {
                // A recycled row keeps its OfflineCityView in the tag and is rebound by setCity,
                // which posts a fresh status message to that row's handler.
                row = (OfflineCityView) convertView.getTag();
            }
            row.setCity(cities.get(position));
            return convertView;
        }
    }
}
