/*
 * On confirm, casts the adapter's context to MyStation and starts a SiteOpRequest for the site id
 * with operation "1", passing null and -1. The context must be a MyStation, or the cast throws.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs.ConfirmCallback;

import com.selnovia.qmwldelivery.net.request.SiteOpRequest;
import com.selnovia.qmwldelivery.ui.activity.station.MyStation;

class SiteUpgradeConfirmCallback implements ConfirmCallback {
    final SiteUpgradeClickListener owner;

    SiteUpgradeConfirmCallback(SiteUpgradeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        ((MyStation) owner.adapter.context).startRequest(new SiteOpRequest(owner.site.getSiteId(),"1"),null,-1);
    }
}
