/*
 * Lists the orders near one site, passed in the intent as a Waybill, and pages through them with
 * OrderListRequest2 using a shared PageQuery. Pull-to-refresh and onResume restart from the first
 * item, load-more asks for the next slice, and onSuccess clears or appends by the start id. A long
 * press grabs an order with RobOrderRequest; on success its detail screen opens and the order
 * leaves the list.
 */
package com.selnovia.qmwldelivery.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.net.request.OrderOpRequest;
import com.selnovia.qmwldelivery.request.OrderListRequest2;
import com.selnovia.qmwldelivery.request.RobOrderRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.activity.ExpressOrderDetail;
import com.selnovia.qmwldelivery.ui.adapter.OrderListAdapter;

import app.toast.ConfirmDialogs;
import framework.http.request.Request;

import java.util.ArrayList;
import java.util.List;

import v.Widget.listview.PullListView;
import v.Widget.listview.RefreshListView;

/**
 * 
 * [附近的订单]
 */
public class OrderList extends BaseActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RefreshListView.OnRefreshListener{

	PullListView listView;

	OrderListAdapter adapter;

	Waybill site;

	/**
	 * Shared by every list request, so onSuccess and onRequestError read the start id of the
	 * latest request to tell a refresh from a load-more.
	 */
	PageQuery pageQuery = new PageQuery();

	List<DeliveryDetail> orders = new ArrayList<DeliveryDetail>();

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
		setToolbarIconAndTitle(R.mipmap.back_nor, -1);
		site=(Waybill)getIntent().getSerializableExtra(Waybill.class.getName());
		setTitleText(getString(R.string.nearby_orders, site.getName()));
		adapter = new OrderListAdapter(OrderList.this, orders,0,-1);
		adapter.setListener(new OrderListActionListener(this));
		listView = (PullListView) findViewById(R.id.pull);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(adapter);
		listView.setIListViewListener(this);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		listView.setOnItemLongClickListener(this);
		listView.autoRefresh(1,null);

	}
	@Override
	public boolean useProgressView() {
		return false;
	}
	@Override
	public void onRefresh() {
		// The start id carries the 1-based start position. It is "1" for a refresh and the
		// loaded count plus one for the next page, e.g. 20 loaded gives "21".
		pageQuery.setStartId("1");
		pageQuery.setType(1);
		startRequest(new OrderListRequest2(pageQuery,site.getSiteId()),null,-1);
	}

	@Override
	public void onLoadMore() {
		pageQuery.setStartId(String.valueOf(orders.size() + 1));
		pageQuery.setType(1);
		startRequest(new OrderListRequest2(pageQuery, site.getSiteId()), null, -1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onRefresh();
	}

	@Override
	public void onSuccess(Request req) {
		if (req instanceof OrderListRequest2) {
			OrderListRequest2 request = (OrderListRequest2) req;
			// A start id of "1" marks a refresh, so the old list is cleared before the new page is
			// added; any other start id appends.
			if (this.pageQuery.getStartId().equals("1")) {
				orders.clear();
			}
			this.orders.addAll(request.getOrders());
			// Load-more stays enabled while fewer orders are loaded than the total the request
			// reports, e.g. 20 of 45 keeps it on and 45 of 45 turns it off.
			listView.setPullLoadEnable(this.orders.size() < request.getSum());
			if(this.pageQuery.getStartId().equals("1"))
			listView.stopRefresh(true, null);
			else listView.stopLoadMore();
			adapter.setItems(orders);
		}
		if (req instanceof OrderOpRequest) {
			showMessageRes(R.string.deliversite_success);
			onRefresh();
		}
		if (req instanceof RobOrderRequest) {
			showMessageWithFlag("抢单成功！", true);
			// Type "2" opens ExpressOrderDetail and any other type OrderDetail, each receiving the
			// grabbed order under the DeliveryDetail class name.
			startActivity(new Intent(this, "2".equals(((RobOrderRequest) req).getOrder().getType()) ? ExpressOrderDetail.class : OrderDetail.class)
			.putExtra(DeliveryDetail.class.getName(), ((RobOrderRequest) req)
					.getOrder()));
			orders.remove(((RobOrderRequest) req).getOrder());
			adapter.setItems(orders);
		}
		super.onSuccess(req);
	}

	@Override
	public void onRequestError(Request req, Throwable e) {
		// A failed grab shows the error message in a dialog; any other failure ends the refresh or
		// load-more state chosen by the current start id.
		if (req instanceof RobOrderRequest) {
			ConfirmDialogs.show(this, e.getMessage(), null);
		}
		else {
			if (this.pageQuery.getStartId().equals("1"))
				listView.stopRefresh(false, e);
			else listView.stopLoadMore();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	// 长按抢单
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions run one ahead of the order index, so position 1 grabs orders[0];
		// returning true consumes the long press so the item click does not also fire.
		startRequest(new RobOrderRequest(orders.get(position - 1)), null, -1);
		return true;
	}

	// 清空输入框文本
	public void Click(View v) {
		((TextView) findViewById(R.id.textView8)).setText("");
	}

}
