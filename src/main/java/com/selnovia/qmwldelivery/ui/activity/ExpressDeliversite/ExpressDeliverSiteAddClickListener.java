/*
 * Handles the empty view's button in ExpressDeliverSite. It starts AddSite, using the activity it
 * was built with both as the launcher and as the Intent's context.
 */
package com.selnovia.qmwldelivery.ui.activity.ExpressDeliversite;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.ui.activity.station.AddSite;

class ExpressDeliverSiteAddClickListener implements View.OnClickListener {
    private final ExpressDeliverSite site;

    ExpressDeliverSiteAddClickListener(ExpressDeliverSite expressDeliverSite) {

        site = expressDeliverSite;
    }

    @Override
    public void onClick(View v) {
        site.startActivity(new Intent(site,
                AddSite.class));
    }
}
