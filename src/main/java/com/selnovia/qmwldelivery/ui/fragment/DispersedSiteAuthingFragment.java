/*
 * Shows the fixed screen for a dispersed site whose application is in but not yet approved, as
 * opened after a successful submit. Once its view exists, it reads the Consignment passed to
 * newInstance and the Order stored in MyApplication.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.MyApplication;
import app.base.FragmentBase;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Consignment;
import com.selnovia.qmwldelivery.model.Order;

/**
 * 分拨中心-网点信息-网点已加盟但未通过
 */

public class DispersedSiteAuthingFragment extends FragmentBase {
    private Consignment site;
    private Order userInfo;
    /**
     * The site travels in the fragment arguments under the Consignment class name, which is the
     * same key onViewCreated reads back.
     */
    public static DispersedSiteAuthingFragment newInstance(Consignment site) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Consignment.class.getName(), site);
        DispersedSiteAuthingFragment fragment = new DispersedSiteAuthingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflater是创建视图的工具，然后调用实例方法inflate()创建视图然后加载fragment_dispersed_site_authing布局
        return inflater.inflate(R.layout.fragment_dispersed_site_authing, container, false);//参数一：布局id，参数二：父布局，参数三：是否将新生成的视图绑定到父布局，false表示否
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        site = (Consignment) getArguments().getSerializable(Consignment.class.getName());
        userInfo = (Order) MyApplication.getInstance().getData(Order.class.getName());
    }
}
