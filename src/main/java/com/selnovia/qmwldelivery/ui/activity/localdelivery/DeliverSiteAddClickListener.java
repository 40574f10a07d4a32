/*
 * Handles the empty view's button in DeliverSite. It starts AddSite from that activity, and
 * DeliverSite's onResume reloads the list on return.
 */
package com.selnovia.qmwldelivery.ui.activity.localdelivery;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.ui.activity.station.AddSite;

class DeliverSiteAddClickListener implements View.OnClickListener {
    private final DeliverSite site;

    DeliverSiteAddClickListener(DeliverSite deliverSite) {

        site = deliverSite;
    }

    @Override
    public void onClick(View v) {
        site.startActivity(new Intent(site,
                AddSite.class));
    }
}
