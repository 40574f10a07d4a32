/*
 * Shows a paged, pull-to-refresh list of express orders whose query status and type come from the
 * fragment arguments. Every OrderListRequest reuses the one orderQuery, and its start id, read
 * again when the answer comes back, decides whether orders are replaced or appended and which list
 * indicator is stopped. Actions picked in the adapter come back as OrderOpRequests through
 * ExpressOrderActionListener; when one succeeds, a message may be shown and the list reloads from
 * the first item. An expired session opens a dialog that cannot be dismissed by touching outside
 * it, and its button leads to Login.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.toast.Logger;
import app.base.FragmentBase;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.request.OrderStatusRequest;
import com.selnovia.qmwldelivery.net.request.OrderListRequest;
import com.selnovia.qmwldelivery.net.request.OrderOpRequest;
import com.selnovia.qmwldelivery.ui.activity.ExpressOrders;
import com.selnovia.qmwldelivery.ui.activity.order.OrderDetail;
import com.selnovia.qmwldelivery.ui.adapter.ExpressOrderListAdapter;

import java.util.ArrayList;
import java.util.List;

import framework.http.request.Request;

import org.cj.exception.SessionExpiredException;

import v.Widget.MessageDialog;
import v.Widget.listview.PullListView;
import v.Widget.listview.RefreshListView;

public class ExpressOrderListFragment extends FragmentBase implements AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener {
    View rootView;
    PullListView listView;
    /**
     * Each request reads this one query object, and onSuccess and onRequestError read its start id
     * again when the answer comes back, so its state must match the request in flight.
     */
    PageQuery orderQuery = new PageQuery();
    List<DeliveryDetail> orders = new ArrayList<>();
    ExpressOrderListAdapter adapter;
    int activityType;

    /**
     * type sets the query's status and goes to the adapter; activityType 13 selects type 1,
     * and any other value selects type 2.
     */
    public static ExpressOrderListFragment newInstance(int type, int activityType) {
        ExpressOrderListFragment fragment = new ExpressOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("activityType", activityType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //复用缓存的rootView
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_express_order, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached view lets the next onCreateView hand it to a new container, because
        // a view that still has a parent cannot be added to another one.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // The inflated layout's root is the PullListView itself, so the root view is cast directly
        // rather than looked up by id.
        this.listView = (PullListView) root;
        Bundle args = getArguments();
        activityType = args.getInt("activityType");
        // The status is type plus one, so type 0 gives status 1.
        orderQuery.setStatus(getArguments().getInt("type") + 1);
        if (activityType == 13) {
            orderQuery.setType(1);
        } else {
            orderQuery.setType(2);
        }
        // The adapter shares the orders list held here and gets the raw type argument, not the
        // status, plus activityType and the literal 1.
        adapter = new ExpressOrderListAdapter(getActivity(), orders, 1, getArguments().getInt("type"), activityType);
        adapter.setActionCallback(new ExpressOrderActionListener(this));
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setIListViewListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first item, so the orders held are replaced, not appended
        // to again.
        orderQuery.setStartId("1");
        startRequest(new OrderListRequest(orderQuery), null, -1);
    }

    public void refreshOrders() {
        Log.e("ExpressOrderFragment", "load: "+orderQuery.getType());
        // Starts a pull-down refresh from code, for callers outside the fragment.
        listView.autoRefresh(1, null);
    }

    @Override
    public void onRefresh() {
        // Start id "1" marks a first-page request; onSuccess and onRequestError check it to
        // clear the list and end the refresh instead of a load-more.
        orderQuery.setStartId("1");
        startRequest(new OrderListRequest(orderQuery), null, -1);
    }

    @Override
    public void onLoadMore() {
        // The start id holds the 1-based start of the next batch, so with 20 orders loaded the
        // next request starts at 21.
        orderQuery.setStartId(String.valueOf(orders.size() + 1));
        startRequest(new OrderListRequest(orderQuery), null, -1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != 0) {
            // Position 0 is never opened, and each other position maps to the order one below it,
            // so position 3 opens orders.get(2).
            startActivity(new Intent(getActivity(), OrderDetail.class).putExtra(DeliveryDetail.class.getName(), orders.get(position - 1)));
        }
    }

    @Override
    public void onSuccess(Request request) {
        if (request instanceof OrderListRequest) {
            OrderListRequest orderListRequest = (OrderListRequest) request;
            if (orderQuery.getStartId().equals("1")) {//第一页 先清空列表
                orders.clear();
            }
            orders.addAll(orderListRequest.getOrders());
            // Load-more stays on only while fewer orders are held than the server's sum, so 20 of
            // 45 keeps it on and 45 of 45 turns it off.
            listView.setPullLoadEnable(orders.size() < orderListRequest.getSum());
            if (orderQuery.getStartId().equals("1")) {
                listView.stopRefresh(true, null);
            } else {
                listView.stopLoadMore();
            }
            // The adapter is given the list again after every change, whether it was a first page
            // or an appended batch.
            adapter.setItems(orders);
        }
        if (request instanceof OrderOpRequest) {
            // Ops 1 and 7 show different messages, and 7 also moves the host ExpressOrders to
            // page 1. Any other op shows nothing, but every op reloads from the first
            // item.
            switch (((OrderOpRequest) request).getOp()) {
                case 1:
                    showMessageRes(R.string.deliversite_success);
                    break;
                case 7:
                    showMessageRes(R.string.deliversite_success02);
                    ((ExpressOrders) getActivity()).setCurrentPage(1);
                    break;
            }
            onRefresh();
        }
        // The base handler runs last for every request type, after the list or the message has
        // been updated.
        super.onSuccess(request);
    }

    @Override
    public void onRequestError(Request request, Throwable e) {
        // Status and op failures go to the base handler, while a failed list request only stops
        // the matching indicator, and on a first page the error is passed to stopRefresh.
        if (request instanceof OrderStatusRequest) {
            super.onRequestError(request, e);
        } else if (request instanceof OrderOpRequest) {
            super.onRequestError(request, e);
        } else if (orderQuery.getStartId().equals("1")) {
            listView.stopRefresh(false, e);
        } else {
            listView.stopLoadMore();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The cast assumes every error reaching this method is a SessionExpiredException, whose
        // message is logged before the dialog is built.
        SessionExpiredException sessionExpiredException = (SessionExpiredException) e;
        Logger.getInstance().log("base relogin " + sessionExpiredException.getMessage());
        MessageDialog msgDialog = new MessageDialog(getActivity());
        msgDialog.setMessage(R.string.SESSION_TIME_OUT)
                .setCanceledOnTouchOutside(false).setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, new ExpressOrderListReloginListener(this, msgDialog));
        msgDialog.show();
    }

}
