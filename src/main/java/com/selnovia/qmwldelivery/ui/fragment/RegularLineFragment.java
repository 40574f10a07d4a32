/*
 * Shows the review state of a regular-line delivery application for a Batch. Line status "3" shows
 * the success panel with the user's region, name and masked ID, and "2" shows the checking panel.
 * Status "4" shows the rejection reason and a re-auth button, whose ReAuthClickListener replaces
 * this fragment based on the Batch's have-type. Any other status leaves all three panels as the
 * layout set them.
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
import app.toast.IdMasker;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Batch;
import com.selnovia.qmwldelivery.model.Order;

public class RegularLineFragment extends FragmentBase {

    Batch delivery;

    private Order user;

    public static RegularLineFragment newInstance(Batch delivery) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Batch.class.getName(), delivery);
        RegularLineFragment regularLineFragment = new RegularLineFragment();
        regularLineFragment.setArguments(bundle);
        return regularLineFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_regular_line_delivery, container, false);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        // Assigned before the re-auth button is wired, because ReAuthClickListener reads
        // fragment.delivery when clicked.
        delivery = (Batch) getArguments().getSerializable(Batch.class.getName());
        user = (Order) MyApplication.getInstance().getData(Order.class.getName());
        if (delivery.getLineStatus().equals("3")) {
            root.findViewById(R.id.success_layout).setVisibility(View.VISIBLE);
            // Same region rule as CommonDeliveryFragment: blank when all three parts are empty,
            // otherwise plain concatenation.
            if (TextUtils.isEmpty(user.getProvinceName())&&TextUtils.isEmpty(user.getCityName())&&TextUtils.isEmpty(user.getDistrictName())){
                ((TextView) root.findViewById(R.id.site_tv)).setText("");
            }else {
                ((TextView) root.findViewById(R.id.site_tv)).setText(user.getProvinceName() + user.getCityName() + user.getDistrictName());
            }
            ((TextView) root.findViewById(R.id.name_tv)).setText(user.getAuth().getName());
            // A masking failure is printed and leaves the ID label unchanged; the success panel
            // stays visible.
            try {
                ((TextView) root.findViewById(R.id.ID_tv)).setText(IdMasker.mask(user.getAuth().getIdNumber(), 4, 10));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (delivery.getLineStatus().equals("2")) {
            root.findViewById(R.id.checking_layout).setVisibility(View.VISIBLE);
        } else if (delivery.getLineStatus().equals("4")) {
            root.findViewById(R.id.reject_layout).setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(R.id.reject_reason)).setText(delivery.getLineRejectReason());
            // Only the rejected state offers re-authentication; the other states wire no listener.
            root.findViewById(R.id.re_auth).setOnClickListener(new ReAuthClickListener(this));
        }
    }

}
