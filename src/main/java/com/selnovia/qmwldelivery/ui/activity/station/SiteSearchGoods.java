/*
 * initViews sends the first request. onRefresh and onLoadMore send later ones through the same
 * shared searchQuery, and onSuccess merges each response into goodsList and hands it to the
 * adapter. The request and response paths share two pieces of state: the next offset is derived
 * from goodsList's size, and the response branch is chosen from searchQuery's start id.
 */
package com.selnovia.qmwldelivery.ui.activity.station;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.net.request.CancelSitesRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.adapter.SearchGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

import framework.http.request.Request;
import v.Widget.listview.PullListView;
import v.Widget.listview.RefreshListView;

/**
 * Pull-to-refresh list from CancelSitesRequest. The start id works as a paging marker: "1"
 * reloads from the start, otherwise it is the 1-based position of the next item.
 */
public class SiteSearchGoods extends BaseActivity implements AdapterView.OnItemClickListener,RefreshListView.OnRefreshListener {

    PullListView listView;
    SearchGoodsAdapter goodsAdapter;
    PageQuery searchQuery = new PageQuery();
    List<Waybill> goodsList = new ArrayList<Waybill>();


    @Override
    public int getTitleResId() {
        return R.string.site_search_title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.acticity_sitesearchgood;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        searchQuery.setType(2);
        listView = (PullListView) findViewById(R.id.pull);
        goodsAdapter = new SearchGoodsAdapter(this, goodsList);
        listView.setAdapter(goodsAdapter);
        listView.setPullRefreshEnable(true);
        listView.setIListViewListener(this);
        listView.setOnItemClickListener(this);
        startRequest(new CancelSitesRequest(searchQuery, "", ""), null, -1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof CancelSitesRequest) {
            CancelSitesRequest searchRequest = (CancelSitesRequest) request;
            // The branch is chosen from the start id currently held in searchQuery. "1" means a
            // refresh, so the old items are dropped before appending.
            if (searchQuery.getStartId().equals("1")) {
                goodsList.clear();
            }
            goodsList.addAll(searchRequest.getSites());
            // Load-more stays on while fewer items are held than the server's count. With 20 held
            // and a count of 45 it is on; at 45 it turns off.
            listView.setPullLoadEnable(goodsList.size() < searchRequest.getCount());
            if (searchQuery.getStartId().equals("1")) {
                // Each request type ends only its own spinner: stopRefresh for a reload,
                // stopLoadMore for a next page.
                listView.stopRefresh(true,null);
            } else {
                listView.stopLoadMore();
            }
            goodsAdapter.setItems(goodsList);
        }
    }

    @Override
    public void onRefresh() {
        searchQuery.setStartId("1");
        startRequest(new CancelSitesRequest(searchQuery, "", ""), null, -1);
    }

    @Override
    public void onLoadMore() {
        // The next start is the number held plus one. With 20 items it becomes "21", so pages
        // follow on without overlap.
        searchQuery.setStartId(goodsList.size() + 1 + "");
        startRequest(new CancelSitesRequest(searchQuery, "", ""), null, -1);
    }

}
