/*
 * Searches orders with OrderListRequest, filtering by the text in the search box. The keyboard's
 * search key or a scanned code returned to onActivityResult copies the text into the shared
 * PageQuery filter and starts a refresh. Refresh and load-more page through results by start id,
 * and onSuccess clears or appends. Tapping a result opens OrderDetail; a successful OrderOpRequest
 * shows a message chosen by action and reloads.
 */
package com.selnovia.qmwldelivery.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import app.MyApplication;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.net.request.OrderListRequest;
import com.selnovia.qmwldelivery.net.request.OrderOpRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.activity.Scaner;
import com.selnovia.qmwldelivery.ui.adapter.OrderListAdapter;

import java.util.ArrayList;
import java.util.List;

import framework.http.request.Request;
import v.Widget.listview.PullListView;
import v.Widget.listview.RefreshListView;

/**
 * 订单搜索界面
 */
public class Search extends BaseActivity implements
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener, RefreshListView.OnRefreshListener {

    PullListView listView;

    OrderListAdapter adapter;

    AutoCompleteTextView searchInput;// 搜索输入框

    private Order searchService;

    PageQuery pageQuery = new PageQuery();

    List<DeliveryDetail> results = new ArrayList<DeliveryDetail>();

    /**
     * searchType starts as "2" but initViews replaces it with the intent's "type" extra; action
     * picks the success message shown for an OrderOpRequest.
     */
    String searchType = "2", action = "";// 搜索类型,动作

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_order_list2;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        setTitle(R.string.order_inquiry);
        setSupportActionBar(toolbar);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        searchService = (Order) MyApplication.getInstance()
                .getData(Order.class.getName());

        // getStringExtra returns null when the intent has no "type" extra, so the "2" default does
        // not survive in that case.
        searchType = getIntent().getStringExtra("type");

        searchInput = (AutoCompleteTextView) findViewById(R.id.textView8);

        searchInput.setOnEditorActionListener(this);

        listView = (PullListView) findViewById(R.id.pull);
        listView.setPullRefreshEnable(true);
        listView.setIListViewListener(this);
        adapter = new OrderListAdapter(Search.this, results, 1, -1);

        adapter.setListener(new SearchActionListener(this));

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        findViewById(R.id.saoyisao).setOnClickListener(
                new ScanClickListener(this));

        // The first load is sent directly rather than through refreshList, with whatever filter
        // and start id the new PageQuery starts with.
        startRequest(new OrderListRequest(pageQuery), null, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is handled as a scan result: the code stored under the Scaner simple name
        // fills the box, becomes the filter and triggers a refresh; a null intent changes nothing.
        if (requestCode == 0) {
            if (data != null) {
                String code = data
                        .getStringExtra(Scaner.class.getSimpleName());
                searchInput.setText(code);
                pageQuery.setFilter(searchInput.getText().toString());
                refreshList();
            }

        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            pageQuery.setFilter(searchInput.getText().toString());
            refreshList();
        }
        // Returning true consumes every editor action, not only search.
        return true;
    }

    // 清空输入框文本
    public void Click(View v) {
        // Only the box and the filter are reset; the results shown stay until the next search or
        // refresh.
        searchInput.setText("");
        pageQuery.setFilter("");
    }

    public void refreshList() {
        listView.autoRefresh(1, null);
    }

    @Override
    public void onRefresh() {
        pageQuery.setStartId("1");
        startRequest(new OrderListRequest(pageQuery), null, -1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the item after the last loaded one, e.g. 20 results give start id "21".
        pageQuery.setStartId(String.valueOf(results.size()+1));
        startRequest(new OrderListRequest(pageQuery), null, -1);
    }

    @Override
    public void onSuccess(Request req) {
        super.onSuccess(req);
        if (req instanceof OrderListRequest) {
            OrderListRequest request = (OrderListRequest) req;
            if (this.pageQuery.getStartId().equals("1")) {
                results.clear();
            }
            this.results.addAll(request.getOrders());
            // Load-more stays on while fewer results are loaded than the total the request
            // reports.
            listView.setPullLoadEnable(this.results.size() < request.getSum());
            if (this.pageQuery.getStartId().equals("1"))
                listView.stopRefresh(true, null);
            else listView.stopLoadMore();
            adapter.setItems(results);
        }
        if (req instanceof OrderOpRequest) {
            // "1" and "7" each show a message and any other action shows none; the list is
            // reloaded from the first item either way.
            if(action.equals("1"))
            showMessageRes(R.string.deliversite_success);
            else if(action.equals("7")){
                showMessage("订单发布成功");
            }
            onRefresh();
        }
    }


    @Override
    public void onRequestError(Request req, Throwable e) {
        // Any failed request, including an order operation, ends the refresh or load-more state
        // chosen by the current start id.
        if (this.pageQuery.getStartId().equals("1"))
            listView.stopRefresh(false, e);
        else listView.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 holds no result; later positions map to results[position - 1], so position 3
        // opens the third result.
        if (position == 0) {
            return;
        }
        startActivity(new Intent(this, OrderDetail.class).putExtra(
                DeliveryDetail.class.getName(), results.get(position - 1)));

    }

}
