/*
 * Shows the account's region for a site that is not yet authenticated and offers a button that
 * opens the authentication screen. The site comes from the Batch argument and the account from the
 * Order in MyApplication.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.MyApplication;
import app.base.FragmentBase;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Batch;
import com.selnovia.qmwldelivery.model.Order;

/**
 * 未认证站点配送
 */

public class UnAuthFragment extends FragmentBase {
    private Batch site;
    private Order account;

    /**
     * The Batch is stored under its class name, the key onViewCreated reads back.
     */
    public static UnAuthFragment newInstance(Batch site) {
        Bundle args = new Bundle();
        args.putSerializable(Batch.class.getName(), site);
        UnAuthFragment fragment = new UnAuthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_un_auth, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        site = (Batch) getArguments().getSerializable(Batch.class.getName());
        // The Order is read from MyApplication on each view creation, so the region text follows
        // the stored account.
        account = (Order) MyApplication.getInstance().getData(Order.class.getName());
        // When the province, city and district names are all empty, the site text is blank. Otherwise it
        // shows them joined with no separator.
        if (TextUtils.isEmpty(account.getProvinceName()) && TextUtils.isEmpty(account.getCityName()) && TextUtils.isEmpty(account.getDistrictName()))
            ((TextView) view.findViewById(R.id.site_tv)).setText("");
        else
            ((TextView) view.findViewById(R.id.site_tv)).setText(account.getProvinceName() + account.getCityName() + account.getDistrictName());
        // The listener opens AuthInfo without extras and keeps this screen open beneath it.
        view.findViewById(R.id.to_auth).setOnClickListener(new UnAuthToAuthListener(this));
    }
}
