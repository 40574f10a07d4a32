/*
 * Click handler for the upgrade button shown on type 1 sites in mode 0. It shows a confirm dialog
 * with the tishi title and the up_site message. Confirming requests the upgrade, and cancelling
 * does nothing.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Waybill;

class SiteUpgradeClickListener implements View.OnClickListener {
    final SiteListAdapter adapter;
    final Waybill site;

    SiteUpgradeClickListener(SiteListAdapter adapter, Waybill site) {
        this.adapter = adapter;
        this.site = site;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialogs.show(adapter.context, R.string.tishi, R.string.up_site, new SiteUpgradeConfirmCallback(this), new SiteUpgradeCancelCallback(this));
    }
}
