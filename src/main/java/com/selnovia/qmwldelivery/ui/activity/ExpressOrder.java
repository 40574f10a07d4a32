package com.selnovia.qmwldelivery.ui.activity;

import android.os.Bundle;

import com.selnovia.qmwldelivery.R;

/**
 * 快递 运单
 */
public class ExpressOrder extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_express_order;
    }

    @Override
    public int getTitleId() {
        return R.string.express_orders;
    }

    @Override
    public void initViews(Bundle state) {
        // The title comes from getTitleId; the toolbar only gets the back icon.
        super.initViews(state);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
    }

}
