/*
 * Opens the AddSite screen for one site when its edit button is clicked, passing the site's id as
 * the "site_id" extra. SiteListAdapter attaches it only in mode 1.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.ui.activity.station.AddSite;

class SiteEditClickListener implements View.OnClickListener {
    final SiteListAdapter adapter;
    final Waybill site;

    SiteEditClickListener(SiteListAdapter adapter, Waybill site) {
        this.adapter = adapter;
        this.site = site;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(adapter.context, AddSite.class).putExtra("site_id", site.getSiteId()));
    }
}
