/*
 * Cancel callback for the site-upgrade dialog; invoking it does nothing, so no request is sent.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs.CancelCallback;

class SiteUpgradeCancelCallback implements CancelCallback {
    final SiteUpgradeClickListener owner;

    SiteUpgradeCancelCallback(SiteUpgradeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {

    }
}
