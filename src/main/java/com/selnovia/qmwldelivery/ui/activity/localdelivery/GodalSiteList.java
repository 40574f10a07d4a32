/*
 * Lists destination sites for an origin site carried in a Waybill extra, and hands the chosen one
 * to DeliveryOrder. activityType sets the mode. 100, from GoalSite, queries type 1 with the
 * origin's coordinates. Any other value queries type 2 with empty coordinates, and 200, from
 * ExpressDeliverSite, also adds an OutTown menu item. Every DestinationSitesRequest is built from
 * the shared siteQuery, agentId and the mode's coordinates. onSuccess reads siteQuery's start id
 * to choose between replacing and appending siteList.
 */
package com.selnovia.qmwldelivery.ui.activity.localdelivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Location;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.net.request.DestinationSitesRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.activity.order.DeliveryOrder;
import com.selnovia.qmwldelivery.ui.activity.station.OutTown;
import com.selnovia.qmwldelivery.ui.adapter.DeliverySiteAdapter;
import framework.http.request.Request;

import java.util.ArrayList;
import java.util.List;

import v.Widget.listview.PullListView;
import v.Widget.listview.RefreshListView;

public class GodalSiteList extends BaseActivity implements
		AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener {
	PageQuery siteQuery = new PageQuery();
	List<Waybill> siteList = new ArrayList<Waybill>();
	PullListView listView;
	DeliverySiteAdapter adapter;
	Waybill selectedSite;
	/**
	 * Copied from the Waybill extra in initViews. They are reused by the menu, by item clicks and
	 * by every request.
	 */
	String faSiteName,faId,agentId,address;
	LinearLayout container;
	int activityType;
	private String latitude = "";
	private String longitude = "";

	@Override
	public int getTitleResId() {
		return R.string.deliversite_name;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_deliverysite;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor,-1);

		// Expects the Waybill extra, packed by the calling screen with the origin site's name and
		// id, the latitude and the longitude.
		selectedSite = (Waybill) getIntent().getSerializableExtra(
				Waybill.class.getName());
		address = selectedSite.getAddress();
		activityType = getIntent().getIntExtra("activityType", 0);
		agentId = selectedSite.getAgentId();
		// Converted to strings for the request. Only mode 100 sends them; other modes pass "".
		latitude = String.valueOf(selectedSite.getLatitude());
		longitude =  String.valueOf(selectedSite.getLongitude());
		faSiteName= selectedSite.getOriginName();
		faId= selectedSite.getOriginId();

		container =(LinearLayout) findViewById(R.id.ll_all);
		listView = (PullListView)findViewById(R.id.pull);
		// The type and coordinates chosen here must match the branches in onRefresh and
		// onLoadMore, or paging would mix two different queries.
		if(activityType ==100){
			siteQuery.setType(1);
			setTitle(R.string.deliversite_name);
			startRequest(new DestinationSitesRequest(siteQuery, agentId,latitude,longitude), null, -1);
		}else{
			siteQuery.setType(2);
			setTitle(R.string.site_name02);
			startRequest(new DestinationSitesRequest(siteQuery, agentId,"",""), null, -1);
		}
		adapter = new DeliverySiteAdapter(this, siteList,0);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setIListViewListener(this);
		listView.setOnItemClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The OutTown item carries the origin name, id, address and agentId, but no coordinates.
		if(activityType == 200){
			menu.add(0, 0, 1, "").setIntent(new Intent(this, OutTown.class).putExtra("faSite_name", faSiteName).putExtra(
					"fa_id", faId).putExtra(Location.class.getName(), address).putExtra(
					"agentId", agentId)).setTitle(R.string.site_name03)
					.setShowAsAction(
							MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}

		return true;
	}
	@Override
	public void onSuccess(Request request) {
		super.onSuccess(request);
		if(request instanceof DestinationSitesRequest){
		DestinationSitesRequest sitesRequest = (DestinationSitesRequest)request;
		// Unlike the two site lists, no empty view is used here. A reply with no sites just leaves
		// the list empty.
		if (siteQuery.getStartId().equals("1")) {
			siteList.clear();
		}
		siteList.addAll(sitesRequest.getSites());
		// Paging uses getCount here, not getSum. For example, 10 rows of a count of 30 keeps load
		// more on.
		listView.setPullLoadEnable(siteList.size() < sitesRequest
				.getCount());
			if (siteQuery.getStartId().equals("1")) {
				listView.stopRefresh(true,
						null);
			} else {
				listView.stopLoadMore();
			}
		adapter.setItems(siteList);
	}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position != 0) {
			Waybill site = siteList.get(position - 1);
			// The chosen destination is tagged with the origin name and id, so DeliveryOrder gets
			// both ends in one Waybill.
			site.setOriginName(faSiteName);
			site.setOriginId(faId);
			// Mode 200 sends no activityType extra, and every other mode sends 13.
			if(activityType == 200){
				startActivity(new Intent(this, DeliveryOrder.class).putExtra(Waybill.class.getName(),site));
			}else{
				startActivity(new Intent(this, DeliveryOrder.class).putExtra("activityType", 13).putExtra(Waybill.class.getName(),site));
			}
			// Closed so that going back from DeliveryOrder does not return to this list.
			finish();

		}
	}

	@Override
	public void onRefresh() {
		siteQuery.setStartId("1");
		if (activityType == 100) {
			startRequest(new DestinationSitesRequest(siteQuery, agentId,latitude,longitude), null, -1);
		}else{
			startRequest(new DestinationSitesRequest(siteQuery, agentId,"",""), null, -1);
		}
	}

	@Override
	public void onLoadMore() {
		// For example, with 10 rows loaded the next page starts at "11", in the same mode as the
		// first request.
		siteQuery.setStartId(String.valueOf(siteList.size() + 1));
		if (activityType == 100) {
			startRequest(new DestinationSitesRequest(siteQuery, agentId,latitude,longitude), null, -1);
		}else{
			startRequest(new DestinationSitesRequest(siteQuery, agentId,"",""), null, -1);
		}
	}
}
