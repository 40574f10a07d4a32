/*
 * Shows the common-delivery screen for a Batch: the user's region, name and masked ID number, plus
 * three buttons wired to SiteRegisterListener, SiteApplyListener and LineApplyListener. The Batch
 * travels in the fragment arguments set by newInstance, so it is read back from there after any
 * recreation. The user comes from the application's shared Order.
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

public class CommonDeliveryFragment extends FragmentBase {

    Batch delivery;

    private Order user;

    public static CommonDeliveryFragment newInstance(Batch delivery) {
        Bundle bundle = new Bundle();
        // Stored under the Batch class name; onViewCreated reads it back with the same key.
        bundle.putSerializable(Batch.class.getName(), delivery);
        CommonDeliveryFragment commonDeliveryFragment = new CommonDeliveryFragment();
        commonDeliveryFragment.setArguments(bundle);
        return commonDeliveryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_delivery, container, false);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // delivery is package-private, so same-package listeners holding this fragment can read
        // it.
        delivery = (Batch) getArguments().getSerializable(Batch.class.getName());
        user = (Order) MyApplication.getInstance().getData(Order.class.getName());
        // When the province, city and district names are all empty the label is blanked. Otherwise the parts are
        // concatenated with no separator.
        if (TextUtils.isEmpty(user.getProvinceName())&&TextUtils.isEmpty(user.getCityName())&&TextUtils.isEmpty(user.getDistrictName())){
            ((TextView) root.findViewById(R.id.site_tv)).setText("");
        }else {
            ((TextView) root.findViewById(R.id.site_tv)).setText(user.getProvinceName() + user.getCityName() + user.getDistrictName());
        }
        ((TextView) root.findViewById(R.id.name_tv)).setText(user.getAuth().getName());
        // A failure while masking is printed and leaves the ID label as the layout defined it. The
        // click listeners below are still wired.
        try {
            ((TextView) root.findViewById(R.id.ID_tv)).setText(IdMasker.mask(user.getAuth().getIdNumber(), 4, 10));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Each listener holds this fragment rather than copies of its fields, so it sees the
        // fragment's state at click time.
        root.findViewById(R.id.register_explain).setOnClickListener(new SiteRegisterListener(this));
        root.findViewById(R.id.apply_regularSite_delivery)
                .setOnClickListener(new SiteApplyListener(this));
        root.findViewById(R.id.apply_regularLine_delivery)
                .setOnClickListener(new LineApplyListener(this));
    }

}
