/*
 * Shows a pull-to-refresh, paged list of delivery orders for the dispersed site held in the app's
 * stored Order, filtered by a type given at creation. Pulling down or loading more sets the shared
 * pageRequest and sends an OrderListRequest. onSuccess and onRequestError then read pageRequest's
 * start id back to decide whether to replace or append rows and which loading indicator to stop. A
 * "finishOrder" broadcast with tag "1" reloads from the first row. Tapping a row of status 2 or 3
 * opens its detail screen, and a session-expiry error shows a blocking dialog that leads back to
 * login.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.toast.Logger;
import app.MyApplication;
import app.base.FragmentBase;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.request.OrderListRequest;
import com.selnovia.qmwldelivery.ui.activity.DispersedOrderDetail;
import com.selnovia.qmwldelivery.ui.adapter.DispersedOrderAdapter;

import org.cj.exception.SessionExpiredException;

import java.util.ArrayList;
import java.util.List;

import framework.http.request.Request;
import v.Widget.MessageDialog;
import v.Widget.listview.PullListView;
import v.Widget.listview.RefreshListView;

public class DispersedOrderFragment extends FragmentBase implements AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener {
    /**
     * Inflated once and kept across view recreation; onDestroyView detaches it from its old parent
     * so that onCreateView can return it again.
     */
    View rootView;
    PullListView listView;
    DispersedOrderAdapter adapter;
    /**
     * Shared by every list request and read again when a response arrives, so the start id seen in
     * onSuccess is whichever was set last.
     */
    PageQuery pageRequest = new PageQuery();
    List<DeliveryDetail> orders = new ArrayList<>();
    private Order userInfo;
    OrderFinishReceiver finishReceiver;

    /**
     * The int is kept in the arguments under "type" and is offset by 2 in onViewCreated.
     */
    public static DispersedOrderFragment newInstance(int type){
        DispersedOrderFragment fragment = new DispersedOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dispersed_order, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the Order stored in MyApplication to already carry a dispersed-site state,
        // because its site id scopes every list request.
        userInfo = (Order) MyApplication.getInstance().getData(Order.class.getName());
        listView = (PullListView) view;
        // The request type is the argument plus 2, so newInstance(1) gives type 3; the adapter
        // gets the same value.
        pageRequest.setType(getArguments().getInt("type") + 2);
        pageRequest.setSiteId(userInfo.getDispersedSiteState().getSiteId());
        adapter = new DispersedOrderAdapter(getActivity(), orders, getArguments().getInt("type") + 2);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setIListViewListener(this);
        listView.setOnItemClickListener(this);
        // 实例化过滤器
        IntentFilter filter = new IntentFilter();
        // 添加动作，可添加多个
        filter.addAction("finishOrder");
        // One receiver per fragment: a recreated view keeps it. Removed again in onDestroy, not
        // onDestroyView, so reloads can still arrive while the view is gone.
        if (finishReceiver == null) {
            finishReceiver = new OrderFinishReceiver();
            getActivity().registerReceiver(finishReceiver, filter);
        }
        refreshList();
    }

    public void refreshList() {
        listView.autoRefresh(1,null);
    }

    @Override
    public void onRefresh() {
        // The start id is the 1-based start row. "1" marks a refresh, and onSuccess and
        // onRequestError use it to tell a refresh from a load-more.
        pageRequest.setStartId("1");
        startRequest(new OrderListRequest(pageRequest), null, -1);
    }

    @Override
    public void onLoadMore() {
        // The next start row follows the rows already held: with 20 orders loaded, the start id
        // becomes "21".
        pageRequest.setStartId(String.valueOf(orders.size() + 1));
        startRequest(new OrderListRequest(pageRequest), null, -1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not an order and the rest are shifted by one, so position 3 reads
        // orders.get(2).
        if(position != 0){
            DeliveryDetail deliveryDetail = orders.get(position-1);
            // Only status 2 or 3 opens the detail screen; taps on other rows do nothing.
            if (deliveryDetail.getStatus() == 2 || deliveryDetail.getStatus() == 3) {
                startActivity(new Intent(getActivity(), DispersedOrderDetail.class)
                        .putExtra(DeliveryDetail.class.getName(), orders.get(position - 1)));
            }

        }
    }

    @Override
    public void onSuccess(Request request) {
        if (request instanceof OrderListRequest) {
            OrderListRequest orderListRequest = (OrderListRequest) request;
            // Start id "1" means this was a refresh, so the old rows are dropped before the new
            // page is added.
            if (pageRequest.getStartId().equals("1"))
                orders.clear();
            orders.addAll(orderListRequest.getOrders());
            // Load-more stays on while fewer rows are held than the server's total: 20 of 45 keeps
            // it on, and 45 of 45 turns it off.
            listView.setPullLoadEnable(orders.size() < orderListRequest.getCount());// 设置是否可以加载更多
            if (pageRequest.getStartId().equals("1"))
                listView.stopRefresh(true,null);
            else
            listView.stopLoadMore();
             adapter.setItems(orders);
        }
        // The base handling runs after the list is updated, for every request type.
        super.onSuccess(request);
    }

    @Override
    public void onRequestError(Request request, Throwable ex) {
        // Uses the same start-id test as onSuccess to pick which indicator to stop; the rows
        // already shown are left as they were.
        if (pageRequest.getStartId().equals("1"))
            listView.stopRefresh(false,ex);
        else
            listView.stopLoadMore();
    }

    /**
     * session过期
     *
     * @param ex
     */
    @Override
    public void onError(final Throwable ex) {
        SessionExpiredException exception = (SessionExpiredException) ex;
        Logger.getInstance().log("base relogin " + exception.getMessage());
        // The dialog cannot be cancelled by back or by an outside touch, so its button, which runs
        // ReloginClickListener, is the only way out.
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setMessage(R.string.SESSION_TIME_OUT).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveButton(R.string.dialog_ok,
                new ReloginClickListener(DispersedOrderFragment.this, messageDialog));
        messageDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onViewCreated; clearing the field lets a later
        // onViewCreated register again.
        getActivity().unregisterReceiver(finishReceiver);
        finishReceiver = null;
    }

    class OrderFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("finishOrder".equals(intent.getAction())) {
                String tag = intent.getStringExtra("tag");
                // Only tag "1" reloads. It sets start id "1" so that onSuccess clears and refills
                // orders, without going through the list's refresh gesture.
                if("1".equals(tag)){
                    pageRequest.setStartId("1");
                    startRequest(new OrderListRequest(pageRequest), null, -1);
                }
            }
        }
    }
}
