/*
 * Cancel callback for the site-submit dialog; invoking it does nothing, so no request is sent.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs.CancelCallback;

class SiteSubmitCancelCallback implements CancelCallback {
    final SiteSubmitClickListener owner;

    SiteSubmitCancelCallback(SiteSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }
}
