/*
 * Lists waybills page by page in a pull-to-refresh list. onRefresh and onLoadMore set the start id
 * on the shared PageQuery and send a CancelSitesRequest. onSuccess and onRequestError read that
 * same start id to decide whether to replace or append items and which list indicator to stop.
 * refresh() is called on every resume, and row clicks open IBrower with the chosen waybill.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.toast.Logger;
import app.base.FragmentBase;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.request.OrderStatusRequest;
import com.selnovia.qmwldelivery.net.request.CancelSitesRequest;
import com.selnovia.qmwldelivery.ui.adapter.SubSiteListAdapter;
import com.selnovia.qmwldelivery.ui.activity.IBrower;

import java.util.ArrayList;
import java.util.List;

import framework.http.request.Request;
import org.cj.exception.SessionExpiredException;
import org.cj.bean.BrowserParam;
import v.Widget.MessageDialog;
import v.Widget.listview.PullListView;
import v.Widget.listview.RefreshListView;

/**
 * Paged list of waybills fetched with CancelSitesRequest. The request's start id holds the start
 * position of the page asked for, and "1" means a full refresh.
 */
public class SiteManageFragment extends FragmentBase implements AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener {
    PullListView listView;
    SubSiteListAdapter adapter;
    View rootView;
    /**
     * One PageQuery is reused for every page; its current start id is how the response handlers
     * tell a refresh from a load-more.
     */
    PageQuery request = new PageQuery();
    int activityType;

    /**
     * The position goes in under "type". onViewCreated maps it to the request type and also passes
     * it to the adapter.
     */
    public static SiteManageFragment newInstance(int activityType) {
        SiteManageFragment fragment = new SiteManageFragment();
        Bundle args = new Bundle();
        args.putInt("type", activityType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // the inflated view is kept and reused when the view is created again
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_express_order, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The kept rootView has to be detached here, because Android refuses to add a view that
        // still has a parent when onCreateView returns it again.
        super.onDestroyView();
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's root view is itself the PullListView, so the whole view is cast.
        listView = (PullListView) view;
        activityType = getArguments().getInt("activityType");
        // The type argument sets the request's type: 0 gives 2, 1 gives 1, 2 gives 3. Any other
        // type leaves it unchanged.
        switch (getArguments().getInt("type")) {
            case 0:
                request.setType(2);
                break;
            case 1:
                request.setType(1);
                break;
            case 2:
                request.setType(3);
                break;
        }
        // The adapter shares the items list and gets the raw argument type, not the mapped request
        // type.
        adapter = new SubSiteListAdapter(getActivity(), items, getArguments().getInt("type"));
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        // This fragment serves as both the refresh and load-more listener and the row click
        // listener.
        listView.setIListViewListener(this);
        listView.setOnItemClickListener(this);
    }

    public void refresh() {
        listView.autoRefresh(1, null);
    }

    @Override
    public void onRefresh() {
        // "1" asks for the list from its first position and tells onSuccess to replace the items.
        request.setStartId("1");
        startRequest(new CancelSitesRequest(request, "", ""), null, -1);
    }

    @Override
    public void onLoadMore() {
        // The next page starts one past the loaded items. With 20 items loaded, the start id is
        // "21".
        request.setStartId(String.valueOf(items.size() + 1));
        startRequest(new CancelSitesRequest(request, "", ""), null, -1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are one ahead of the items list. Position 0 opens nothing, and position 3
        // opens items.get(2).
        if (position != 0) {
            startActivity(new Intent(getActivity(), IBrower.class).putExtra(IBrower.class.getSimpleName(), 17).putExtra(BrowserParam.class.getSimpleName(), items.get(position - 1)));
        }
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof CancelSitesRequest) {
            CancelSitesRequest sitesRequest = (CancelSitesRequest) request;
            // The parameter hides the field, so this.request is the PageQuery whose start id says
            // which kind of load finished.
            if (this.request.getStartId().equals("1"))//刷新
            {
                items.clear();
            }
            items.addAll(sitesRequest.getSites());
            // Load-more stays on while fewer items are held than the reported count. At 20 of 45
            // it is on, and at 45 of 45 it is off.
            listView.setPullLoadEnable(items.size() < sitesRequest.getCount());
            if (this.request.getStartId().equals("1")) {
                listView.stopRefresh(true, null);
            } else listView.stopLoadMore();
            adapter.setItems(items);
        }
    }

    /**
     * Shared with the adapter: refresh clears it, load-more appends to it, and onItemClick indexes
     * into it.
     */
    List<Waybill> items = new ArrayList<>();


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the top, so returning from another screen shows a fresh first
        // page.
        refresh();
    }

    @Override
    public void onRequestError(Request request, Throwable ex) {
        // Only OrderStatusRequest errors get the base handling. Other failures just stop the
        // refresh or load-more indicator that the start id points to, without calling super.
        if (request instanceof OrderStatusRequest) {
            super.onRequestError(request, ex);
        } else {
            if (this.request.getStartId().equals("1"))
                listView.stopRefresh(false, ex);
            else listView.stopLoadMore();
        }
    }

    @Override
    public void onError(Throwable ex) {
        // Logs the message, then shows a dialog that cannot be cancelled or dismissed by an
        // outside touch. Its OK button runs SiteManageReloginListener, which leads to the login
        // screen.
        SessionExpiredException e = (SessionExpiredException) ex;
        Logger.getInstance().log("base relogin " + e.getMessage());
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setMessage(R.string.SESSION_TIME_OUT).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveButton(R.string.dialog_ok, new SiteManageReloginListener(this, dialog));
        dialog.show();
    }

}
