/*
 * Lists sites of type 1 so the user can pick an origin. Tapping one passes its agent id, id and
 * name to GoalSite, then closes this screen. initViews sends no request; onResume fetches from the
 * first row each time the screen returns. onRefresh and onLoadMore reuse the shared siteQuery,
 * whose start id onSuccess reads to replace or append siteList. A server sum of zero swaps the
 * list for an empty view whose button opens AddSite.
 */
package com.selnovia.qmwldelivery.ui.activity.localdelivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.net.request.SiteListRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.adapter.DeliverySiteAdapter;
import framework.http.request.Request;

import java.util.ArrayList;
import java.util.List;

import v.Widget.listview.PullListView;
import v.Widget.listview.RefreshListView;

public class DeliverSite extends BaseActivity implements
		AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener {

	PullListView listView;
	DeliverySiteAdapter adapter;
	PageQuery siteQuery = new PageQuery();
	/**
	 * List position n maps to index n-1, because position 0 is skipped in onItemClick.
	 */
	List<Waybill> siteList = new ArrayList<Waybill>();
	LinearLayout container;
	View emptyView;
	Button emptyButton;
	int activityType ;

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
		// Inflated once with no parent. Each reply with a zero sum re-adds this same view and
		// gives its button a new listener.
		emptyView = getLayoutInflater().inflate(R.layout.empty_site, null);
		activityType = getIntent().getIntExtra("activityType", 0);
		// Type 1 selects the local site list. ExpressDeliverSite uses type 2 on the same request.
		siteQuery.setType(1);
		container = (LinearLayout) findViewById(R.id.ll_all);
		listView = (PullListView) findViewById(R.id.pull);
		adapter = new DeliverySiteAdapter(this, siteList,15);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setIListViewListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is not a site. For example, position 1 reads siteList.get(0).
		if (position != 0) {
			// GoalSite reads these three keys: the agent id travels as "agentId", the id as "fa_id"
			// and the name as "faSite_name".
			startActivity(new Intent(this, GoalSite.class).putExtra("agentId",siteList.get(position-1).getAgentId())
					.putExtra("fa_id",siteList.get(position - 1).getId())
					.putExtra("faSite_name",siteList.get(position - 1).getName()));
			// Closing here means that going back from GoalSite skips this list.
			finish();
		}
	}

	@Override
	public void onSuccess(Request request) {
		super.onSuccess(request);
		if (request instanceof SiteListRequest) {
			SiteListRequest siteListRequest = (SiteListRequest) request;
			if (siteListRequest.getSum() == 0) {
				// Emptying container first avoids adding emptyView twice. Adding a view that
				// already has a parent throws IllegalStateException in Android.
				container.removeAllViews();
				listView.setVisibility(View.GONE);
				emptyButton = (Button) emptyView.findViewById(R.id.button1);

                emptyButton.setOnClickListener(new DeliverSiteAddClickListener(this));

				container.addView(emptyView);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}

			// Start id "1" comes from onRefresh or onResume, and means the rows held are replaced
			// rather than appended to.
			if (siteQuery.getStartId().equals("1")) {

				siteList.clear();

			}
			siteList.addAll(siteListRequest.getSites());
			// Load more stays on while the rows held are fewer than the sum. For example, 15 rows
			// of a sum of 40 keeps it on.
			listView.setPullLoadEnable(siteList.size() < siteListRequest
					.getSum());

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
	protected void onResume() {
		super.onResume();
		// Requests on every resume, so the list is fetched again after returning from AddSite;
		// from the first row, as a refresh, whatever load more asked for last.
		siteQuery.setStartId("1");
		startRequest(new SiteListRequest(siteQuery), null, -1);
	}


	@Override
	public void onRefresh() {
		siteQuery.setStartId("1");
		startRequest(new SiteListRequest(siteQuery), null, -1);
	}

	@Override
	public void onLoadMore() {
		// For example, with 15 rows loaded the next page starts at "16". An empty list asks for
		// "1", which onSuccess treats as a refresh.
		siteQuery.setStartId(String.valueOf(siteList.size() + 1));
		startRequest(new SiteListRequest(siteQuery), null, -1);
	}
}
