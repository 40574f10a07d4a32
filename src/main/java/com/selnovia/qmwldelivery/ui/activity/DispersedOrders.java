/*
 * Hosts the dispersed-order lists as ViewPager tabs from DispersedOrdersPagerAdapter, opening the
 * tab given by the "index" extra. It offers an exception-reason dialog and a completion-confirm
 * dialog for an order number, each handing its confirm button to a listener class. When an
 * OrderOperateRequest succeeds, it broadcasts the "finishOrder" action with tag "1".
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.request.OrderOperateRequest;
import com.selnovia.qmwldelivery.ui.activity.order.Search;
import com.selnovia.qmwldelivery.ui.adapter.DispersedOrdersPagerAdapter;
import com.selnovia.qmwldelivery.ui.view.tab.AdvancedPagerSlidingTabStrip;
import framework.http.request.Request;

/**
 * 分散配送 主界面
 */
public class DispersedOrders extends BaseActivity {
    AdvancedPagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    DispersedOrdersPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dispersed_orders;
    }

    @Override
    public int getTitleResId() {
        return R.string.dispersed_orders;
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new DispersedOrdersPagerAdapter(getSupportFragmentManager(), this, state);
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setViewPager(viewPager);
        tabStrip.setDrawMode(1);
        // Defaults to the first tab; ViewPager clamps an out-of-range index to its valid pages.
        int index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(index);
        tabStrip.setOnPageChangeListener(new DispersedOrdersPageListener(this));
    }

    public void showExceptionReasonDialog(final String orderNum) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The EditText is handed to the listener, which can read the reason when the confirm
        // button is pressed.
        final EditText reason = new EditText(this);
        builder.setTitle("请输入异常原因");
        builder.setView(reason);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new ExceptionReasonDialogListener(this, reason, orderNum));
        // Not cancelable, so only the two buttons close it.
        builder.setCancelable(false);
        builder.create().show();
    }

    public void showConfirmFinishDialog(final String orderNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认订单配送已完成！").setTitle("提示").setNegativeButton("取消", null).setPositiveButton("确定", new ConfirmDialogListener(this, orderNum)).create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Intent is attached to the item, so when selection is not handled otherwise, Search
        // opens with type "3".
        menu.add(0, 0, 1, "").setIcon(R.mipmap.ic_search_white_18dp)
                .setIntent(new Intent(this, Search.class).putExtra("type", "3")).setVisible(true)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(Request request) {
        // Base handling runs first; the broadcast is sent on success of each OrderOperateRequest.
        super.onSuccess(request);
        if (request instanceof OrderOperateRequest) {
            Intent intent = new Intent();
            intent.putExtra("tag", "1");
            intent.setAction("finishOrder");
            sendBroadcast(intent);
        }
    }
}
