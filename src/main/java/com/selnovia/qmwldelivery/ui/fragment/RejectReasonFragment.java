/*
 * The consignment travels as a Serializable argument keyed by its class name and is read back in
 * onViewCreated. Its reason text replaces the reject_reason view's text, and the re_auth button
 * gets a RejectReasonReAuthListener that returns to the host activity.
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
import com.selnovia.qmwldelivery.model.Consignment;
import com.selnovia.qmwldelivery.model.Order;

/**
 * Shows the rejection reason of a consignment passed in the arguments, with a button that hands
 * control back to the hosting SiteTypeActivity.
 */
public class RejectReasonFragment extends FragmentBase {
    private Consignment site;
    private Order userAccount;

    public static RejectReasonFragment newInstance(Consignment site) {
        Bundle args = new Bundle();
        // The key is the class's full name, the same key onViewCreated uses to read the
        // consignment back.
        args.putSerializable(Consignment.class.getName(), site);

        RejectReasonFragment fragment = new RejectReasonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dispersed_site_reject, container, false);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        Bundle bundle = getArguments();
        site = (Consignment) bundle.getSerializable(Consignment.class.getName());
        // The account is fetched from the application's shared data store under the Order class
        // name and kept in a field.
        userAccount = (Order) MyApplication.getInstance().getData(Order.class.getName());
        // An empty or null reason leaves the text from the layout in place.
        if (!TextUtils.isEmpty(site.getRejectReason())) {
            ((TextView) root.findViewById(R.id.reject_reason)).setText(site.getRejectReason());
        }
        root.findViewById(R.id.re_auth).setOnClickListener(new RejectReasonReAuthListener(this));
    }
}
