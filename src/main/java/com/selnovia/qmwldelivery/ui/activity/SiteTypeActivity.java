package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Consignment;
import com.selnovia.qmwldelivery.request.DeliveryInfoRequest;
import com.selnovia.qmwldelivery.ui.fragment.DisperseSiteFragment;
import com.selnovia.qmwldelivery.ui.fragment.DispersedSiteAuthingFragment;
import com.selnovia.qmwldelivery.ui.fragment.DispersedSiteNoApplyFragment;
import com.selnovia.qmwldelivery.ui.fragment.RejectReasonFragment;

import framework.http.request.Request;

/**
 * My dispersed site: loads the application and shows the fragment for its status (1 not
 * applied, 2 in review, 3 approved, 4 rejected).
 */
public class SiteTypeActivity extends BaseActivity {
    Consignment site;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_type;
    }

    @Override
    public int getTitleResId() {
        return R.string.site_type;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        startRequest(new DeliveryInfoRequest(), null, 0);
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof DeliveryInfoRequest) {
            site = ((DeliveryInfoRequest) request).getResult();
            showSiteTypeFragment(Integer.parseInt(site.getStatus()));
        }
    }

    /** The form starts camera, gallery and crop (1, 2, 4) from this activity: their results go to it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode < 0x10000)
            getSupportFragmentManager().findFragmentById(R.id.container).onActivityResult(requestCode, resultCode, data);
    }

    public void showSiteTypeFragment(int status) {
        Fragment fragment;
        switch (status) {
            case 2:
                fragment = DispersedSiteAuthingFragment.newInstance(site);
                break;
            case 3:
                fragment = DisperseSiteFragment.newInstance(site);
                break;
            case 4:
                fragment = RejectReasonFragment.newInstance(site);
                break;
            default:
                fragment = DispersedSiteNoApplyFragment.newInstance(site);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
