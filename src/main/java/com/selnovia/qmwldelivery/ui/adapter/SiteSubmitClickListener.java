/*
 * Click handler for a site's submit button. It shows a confirm dialog with the tishi title and the
 * up_order message. Confirming starts a submit request for the site, and cancelling does nothing.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import app.toast.ConfirmDialogs;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Waybill;

class SiteSubmitClickListener implements View.OnClickListener {
    final SiteListAdapter adapter;
    final Waybill site;

    SiteSubmitClickListener(SiteListAdapter adapter, Waybill site) {
        this.adapter = adapter;
        this.site = site;
    }


    @Override
    public void onClick(View v) {
        ConfirmDialogs.show(adapter.context, R.string.tishi, R.string.up_order, new SiteSubmitConfirmCallback(this), new SiteSubmitCancelCallback(this));
    }
}
