/*
 * Shows a regular site's delivery state from the Batch argument, with the account's region, name
 * and ID taken from the Order stored in MyApplication. The site status picks a layout, and only
 * the layouts for "3" and "4" attach click listeners. Those listeners read the package-private
 * site field.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.toast.IdMasker;
import app.MyApplication;
import app.base.FragmentBase;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Batch;
import com.selnovia.qmwldelivery.model.Order;

/**
 * 常规站点配送
 */

public class RegularSiteFragment extends FragmentBase {
    Batch site;
    private Order account;

    /**
     * The Batch is stored under its class name, the key onViewCreated reads back.
     */
    public static RegularSiteFragment newInstance(Batch site) {
        Bundle args = new Bundle();
        args.putSerializable(Batch.class.getName(), site);
        RegularSiteFragment fragment = new RegularSiteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_regular_site_delivery, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the site and the account are read on every view creation, so each new view shows
        // their current values.
        site = (Batch) getArguments().getSerializable(Batch.class.getName());
        account = (Order) MyApplication.getInstance().getData(Order.class.getName());
        // The site status picks the layout. "3" shows the details and apply actions, "2" shows
        // checking and "4" shows rejection. Any other value shows none of them.
        if (site.getSiteStatus().equals("3")) {
            view.findViewById(R.id.success_layout).setVisibility(View.VISIBLE);
            // Only when all three region names are empty is the text blank. If one is set, the
            // others are joined as they are with no separator.
            if (TextUtils.isEmpty(account.getProvinceName()) && TextUtils.isEmpty(account.getCityName()) && TextUtils.isEmpty(account.getDistrictName()))
                ((TextView) view.findViewById(R.id.site_tv)).setText("");
            else
                ((TextView) view.findViewById(R.id.site_tv)).setText(account.getProvinceName() + account.getCityName() + account.getDistrictName());
            ((TextView) view.findViewById(R.id.name_tv)).setText(account.getAuth().getName());
            // A failure while masking the ID only prints the stack trace, so the rest of the
            // layout still gets set up and the ID text stays as the layout set it.
            try {
                ((TextView) view.findViewById(R.id.ID_tv)).setText(IdMasker.mask(account.getAuth().getIdNumber(), 4, 10));
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
            view.findViewById(R.id.register_explain).setOnClickListener(new RegularSiteRegisterListener(this));
            view.findViewById(R.id.apply_regularLine_delivery).setOnClickListener(new RegularSiteApplyListener(this));
        } else if (site.getSiteStatus().equals("2"))
            view.findViewById(R.id.checking_layout).setVisibility(View.VISIBLE);
        else if (site.getSiteStatus().equals("4")) {
            view.findViewById(R.id.reject_layout).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.reject_reason)).setText(site.getSiteRejectReason());
            // The re-auth button's listener swaps in a CommonDeliveryFragment only when the site's
            // have-type is "1".
            view.findViewById(R.id.re_auth).setOnClickListener(new RegularSiteReAuthListener(this));
        }
    }
}
