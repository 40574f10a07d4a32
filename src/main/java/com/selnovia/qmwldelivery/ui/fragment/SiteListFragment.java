/*
 * Paged, pull-to-refresh list of Waybill entries fetched with TotalSitesRequest, each opening in
 * IBrower. One PageQuery is shared by refresh, load-more, success and error handling. Its start id
 * is "1" for a refresh and one past the loaded count for load-more, and the reply paths read it
 * back to decide whether to replace or append rows and which indicator to stop. Every resume
 * triggers an auto-refresh. A session-expired error shows a non-cancelable dialog handled by
 * SiteListReloginListener.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.base.FragmentBase;
import app.toast.Logger;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.request.OrderStatusRequest;
import com.selnovia.qmwldelivery.net.request.TotalSitesRequest;
import com.selnovia.qmwldelivery.ui.activity.IBrower;
import com.selnovia.qmwldelivery.ui.adapter.SiteListAdapter;

import framework.http.request.Request;

import org.cj.bean.BrowserParam;
import org.cj.exception.SessionExpiredException;

import v.Widget.MessageDialog;
import v.Widget.listview.PullListView;
import v.Widget.listview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SiteListFragment extends FragmentBase implements AdapterView.OnItemClickListener,
        RefreshListView.OnRefreshListener {

    View rootView;

    /**
     * onViewCreated uses the type both for the query type and for the adapter.
     */
    public static SiteListFragment newInstance(int type) {
        SiteListFragment fragment = new SiteListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    PullListView listView;

    SiteListAdapter adapter;

    int activityType;

    /**
     * Shared paging state; its start id also tells the callbacks which kind of load a reply
     * belongs to.
     */
    PageQuery request = new PageQuery();

    /**
     * Rows behind the adapter; refresh replies replace them and load-more replies append to them.
     */
    List<Waybill> sites = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // the inflated view is kept and reused across view recreations
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_express_order, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A View can have only one parent, so the kept root is detached here and the next
        // onCreateView can return it into a new container.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout root is itself the PullListView, so the view is cast directly.
        listView = (PullListView) view;

        activityType = getArguments().getInt("activityType");

        // The query type is the "type" argument plus one, so type 0 sends 1 and type 2 sends 3.
        request.setType(getArguments().getInt("type") + 1);

        adapter = new SiteListAdapter(getActivity(), sites, getArguments().getInt("type"));

        listView.setAdapter(adapter);

        listView.setPullRefreshEnable(true);

        listView.setIListViewListener(this);

        listView.setOnItemClickListener(this);
    }

    public void refresh() {
        listView.autoRefresh(1, null);
    }

    @Override
    public void onRefresh() {
        // The start id holds the 1-based start position, and "1" means a fresh first page.
        request.setStartId("1");
        startRequest(new TotalSitesRequest(request), null, -1);
    }

    @Override
    public void onLoadMore() {
        // For example, with 20 rows loaded the next page starts at "21".
        request.setStartId(String.valueOf(sites.size() + 1));
        startRequest(new TotalSitesRequest(request), null, -1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (position != 0) {
            // List positions are offset by the header, so position 1 is sites[0].
            Waybill site = sites.get(position - 1);
            startActivity(new Intent(getActivity(), IBrower.class).putExtra(IBrower.class.getSimpleName(), 16).putExtra(BrowserParam.class.getSimpleName(), site));
        }
    }

    @Override
    public void onSuccess(Request response) {
        super.onSuccess(response);
        if (response instanceof TotalSitesRequest) {
            TotalSitesRequest totalSitesRequest = (TotalSitesRequest) response;
            // A start id of "1" marks a refresh, so old rows are dropped before the new page is
            // appended.
            if (request.getStartId().equals("1"))
                sites.clear();
            sites.addAll(totalSitesRequest.getSites());
            // Load-more stays on while rows remain: 20 of 45 keeps it enabled, and 45 of 45 turns
            // it off.
            listView.setPullLoadEnable(sites.size() < totalSitesRequest.getCount());
            if (request.getStartId().equals("1"))
                listView.stopRefresh(true, null);
            else
                listView.stopLoadMore();
            adapter.setItems(sites);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onRequestError(Request request, Throwable e) {
        // The parameter is the failed request; this.request is the paging query, and its start id
        // picks which indicator to stop.
        if (request instanceof OrderStatusRequest)
            super.onRequestError(request, e);
        else if (this.request.getStartId().equals("1"))
            listView.stopRefresh(false, e);
        else
            listView.stopLoadMore();
    }

    @Override
    public void onError(Throwable e) {
        //登录失效
        //显示对话框，点击后直接强制重新登录
        SessionExpiredException sessionExpiredException = (SessionExpiredException) e;
        Logger.getInstance().log("base relogin " + sessionExpiredException.getMessage());
        MessageDialog messageDialog = new MessageDialog(getActivity());
        // Same non-cancelable setup as WithdrawFragment's dialog, so OK is the only way out.
        messageDialog.setMessage(R.string.SESSION_TIME_OUT).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveButton(R.string.dialog_ok, new SiteListReloginListener(this, messageDialog));
        messageDialog.show();
    }
}
