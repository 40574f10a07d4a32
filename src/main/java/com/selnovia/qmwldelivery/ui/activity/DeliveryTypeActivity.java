/*
 * Shows the delivery-type page. On start it requests site info, and a successful reply copies the
 * reply's have_type into the shared Order and swaps in one of four fragments. The fragment follows
 * the server's delivery type, unless the intent carries a ps_type extra; ApplySiteDelivery sets it
 * to "3" after a site submit.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.MyApplication;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Batch;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.request.SiteInfoRequest;
import com.selnovia.qmwldelivery.ui.fragment.CommonDeliveryFragment;
import com.selnovia.qmwldelivery.ui.fragment.RegularLineFragment;
import com.selnovia.qmwldelivery.ui.fragment.RegularSiteFragment;
import com.selnovia.qmwldelivery.ui.fragment.UnAuthFragment;

import framework.http.request.Request;

public class DeliveryTypeActivity extends BaseActivity {

    private Batch deliveryType;

    @Override
    public int getTitleResId() {
        return R.string.auth_delivery_type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_type;
    }

    /**
     * 默认先获取运输类型
     */
    public void loadSiteInfo() {
        SiteInfoRequest request = new SiteInfoRequest("");
        startRequest(request, null, 0);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        setTitle(R.string.auth_delivery_type);
        loadSiteInfo();
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof SiteInfoRequest) {
            deliveryType = ((SiteInfoRequest) request).getSummary();

        }
        // Runs after every successful request, but deliveryType is set only by SiteInfoRequest.
        // Its have_type code is written back into the shared Order under the same key.
        Order order = (Order) MyApplication.getInstance().getData(Order.class.getName());
        order.setHaveType(deliveryType.getHaveType());
        MyApplication.getInstance().putData(Order.class.getName(), order);
        // The delivery type must be a numeric string; other text makes parseInt throw
        // NumberFormatException.
        switchFragment(Integer.parseInt(deliveryType.getDeliveryType()));
    }

    private void switchFragment(int type) {
        Intent intent = getIntent();

        String psType = intent.getStringExtra("ps_type");

        // A non-empty ps_type overrides the server value: ps_type "3" with server type 1 still
        // shows RegularSiteFragment. A value outside 0 to 3 leaves the container unchanged.
        int shownType = (!TextUtils.isEmpty(psType)) ? Integer.valueOf(psType) : type;
        switch (shownType) {
            case 0:
                getSupportFragmentManager().beginTransaction().replace(R.id.container,
                        UnAuthFragment.newInstance(deliveryType)).commit();
                break;
            case 1:
                getSupportFragmentManager().beginTransaction().replace(R.id.container,
                        CommonDeliveryFragment.newInstance(deliveryType)).commit();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction().replace(R.id.container,
                        RegularLineFragment.newInstance(deliveryType)).commit();
                break;
            case 3:
                getSupportFragmentManager().beginTransaction().replace(R.id.container,
                        RegularSiteFragment.newInstance(deliveryType)).commit();
                break;
        }

    }


}
