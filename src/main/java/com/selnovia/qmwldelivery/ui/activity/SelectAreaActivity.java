package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import app.MyApplication;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.model.OrderItem;
import com.selnovia.qmwldelivery.request.QxListRequest;
import com.selnovia.qmwldelivery.ui.adapter.AreaAdapter;

import framework.http.request.Request;

import java.util.ArrayList;

/**
 * Lists the districts of the user's city (profile province and city) with check boxes. The menu
 * item returns the checked ones: result code 10, extra "list".
 */
public class SelectAreaActivity extends BaseActivity implements AreaAdapter.OnCheckListener {
    ArrayList<OrderItem> areas = new ArrayList<>();
    AreaAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_area;
    }

    @Override
    public int getTitleResId() {
        return R.string.please_select_area;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        adapter = new AreaAdapter(this, areas);
        adapter.setCheckListener(this);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        Order profile = (Order) MyApplication.getInstance().getData(Order.class.getName());
        startRequest(new QxListRequest(profile.getProvinceName(), profile.getCityName()), null, 0);
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof QxListRequest) {
            areas.clear();
            areas.addAll(((QxListRequest) request).getQxList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCheck(int pos, int code) {
        areas.get(pos).setChecked(code);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 0, 1, "确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ArrayList<OrderItem> selected = new ArrayList<>();
        for (OrderItem area : areas)
            if (area.getChecked() == 1)
                selected.add(area);
        setResult(10, new Intent().putExtra("list", selected));
        finish();
        return true;
    }
}
