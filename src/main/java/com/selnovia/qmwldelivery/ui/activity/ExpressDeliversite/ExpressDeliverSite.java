/*
 * Lists sites of type 2 in a pull-to-refresh list and opens GodalSiteList in mode 200 for the
 * tapped site. initViews sends the first SiteListRequest, and onRefresh and onLoadMore send it
 * again after setting the start id in the shared siteQuery. onSuccess reads that same start id to
 * choose between replacing and appending siteList, and to choose which pull animation to stop. A
 * server sum of zero swaps the list for an empty view whose button opens AddSite. With
 * activityType 100 in the intent, the options menu adds an item that opens OutTown.
 */
package com.selnovia.qmwldelivery.ui.activity.ExpressDeliversite;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.net.request.SiteListRequest;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.activity.localdelivery.GodalSiteList;
import com.selnovia.qmwldelivery.ui.activity.station.OutTown;
import com.selnovia.qmwldelivery.ui.adapter.DeliverySiteAdapter;
import framework.http.request.Request;

import java.util.ArrayList;
import java.util.List;

import v.Widget.listview.PullListView;
import v.Widget.listview.RefreshListView;

public class ExpressDeliverSite extends BaseActivity implements
        AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener {

    LinearLayout container;
    PullListView listView;
    DeliverySiteAdapter adapter;
    /**
     * Shared by every request and by onSuccess. If the start id changes between sending a request
     * and handling its reply, onSuccess reads the newer value when it decides between refresh and
     * load more.
     */
    PageQuery siteQuery = new PageQuery();
    /**
     * Backs the adapter. List position n maps to index n-1 here, because onItemClick skips
     * position 0.
     */
    List<Waybill> siteList = new ArrayList<Waybill>();
    View emptyView;
    Button emptyButton;
    /**
     * Read from the "activityType" intent extra, with a default of 0. Only the value 100 changes
     * behaviour, by adding the OutTown menu item.
     */
    int activityType;
    Menu menu;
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
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        // Inflated once with no parent, so it can be added to container later. Each reply with a
        // zero sum reuses this same view.
        emptyView = getLayoutInflater().inflate(R.layout.empty_site, null);
        // Type 2 selects the express site list. DeliverSite uses type 1 on the same request class.
        siteQuery.setType(2);
        activityType = getIntent().getIntExtra("activityType", 0);
        container =(LinearLayout) findViewById(R.id.ll_all);
        listView = (PullListView)findViewById(R.id.pull);
        adapter = new DeliverySiteAdapter(this,
                siteList,15);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setIListViewListener(this);
        listView.setOnItemClickListener(this);
        // The list loads only here, once per initViews. Unlike DeliverSite, returning to this
        // screen does not reload it.
        startRequest(new SiteListRequest(siteQuery), null, -1);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 is not a site. For example, tapping position 3 opens siteList.get(2).
        if (position != 0) {
            Waybill site = siteList.get(position - 1);
            // GodalSiteList reads the site name from getOriginName and the id from getOriginId,
            // so the site's own name and id are copied into those fields first.
            site.setOriginName(site.getName());
            site.setOriginId(site.getId());
            // Mode 200 makes GodalSiteList query type 2 with empty coordinates, and makes it offer
            // its own OutTown menu item carrying this origin.
            startActivity(new Intent(this, GodalSiteList.class).putExtra("activityType", 200).putExtra(
                    Waybill.class.getName(), site));
        }
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof SiteListRequest) {
            SiteListRequest siteListRequest = (SiteListRequest) request;
            // Zero sites: container is emptied before emptyView is added. Without that, a second
            // zero reply would add a view that already has a parent, and Android throws
            // IllegalStateException for that. A fresh listener is attached on each such reply.
            if (siteListRequest.getSum() == 0) {
                container.removeAllViews();
                listView.setVisibility(View.GONE);
                emptyButton = (Button) emptyView.findViewById(R.id.button1);

                emptyButton.setOnClickListener(new ExpressDeliverSiteAddClickListener(ExpressDeliverSite.this));

                container.addView(emptyView);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // Any non-zero sum shows the list again and hides the empty view.
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            // Start id "1" marks a refresh, so the list is replaced rather than appended to.
            if (siteQuery.getStartId().equals("1")) {

                siteList.clear();

            }
            siteList.addAll(siteListRequest.getSites());
            // Load more stays on while fewer rows are held than the server's sum. For example, 20
            // rows of a sum of 45 keeps it on, and 45 of 45 turns it off.
            listView.setPullLoadEnable(siteList.size() < siteListRequest
                    .getSum());

            // The start id chooses which pull gesture to end: "1" ends the refresh header, and any
            // other value ends the load-more footer.
            if (siteQuery.getStartId().equals("1")) {
                listView.stopRefresh(true, null);
            } else {
                listView.stopLoadMore();
            }

            // The adapter is handed the same list object each time, after it has been cleared or
            // appended to.
            adapter.setItems(siteList);

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only mode 100 gets the menu item. Its attached intent opens OutTown when the item is
        // chosen and no handler consumes the selection first.
        if(activityType == 100){
            this.menu = menu;
            menu.add(0, 0, 1,"").setIntent(new Intent(this, OutTown.class))
                    .setTitle(R.string.site_name03).setShowAsAction(
                    MenuItem.SHOW_AS_ACTION_IF_ROOM);

        }
        // Returning true lets the menu show, even when it has no items.
        return true;
    }

    @Override
    public void onRefresh() {
        // Refresh asks again from the first row, whatever count is loaded, so the reply replaces
        // every row held.
        siteQuery.setStartId("1");
        startRequest(new SiteListRequest(siteQuery), null, -1);
    }

    @Override
    public void onLoadMore() {
        // The start id is the 1-based start row: with 20 rows loaded, the next request
        // asks from "21". An empty list gives "1", which onSuccess treats as a refresh.
        siteQuery.setStartId(String.valueOf(siteList.size() + 1));
        startRequest(new SiteListRequest(siteQuery), null, -1);
    }
}
