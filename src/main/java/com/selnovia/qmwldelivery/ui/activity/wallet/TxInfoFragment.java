package com.selnovia.qmwldelivery.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.FragmentBase;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.ui.activity.IBrower;

/**
 * Info page whose single button opens IBrower.
 */
public class TxInfoFragment extends FragmentBase implements View.OnClickListener {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_account_txinfo, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.button1).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // IBrower receives an int extra keyed by its own simple name, and this screen passes 4.
        // Other screens use other values, such as 16 in SiteListFragment.
        startActivity(new Intent(getActivity(), IBrower.class).putExtra(IBrower.class.getSimpleName(), 4));
    }
}
