/*
 * Handles a tap in the head-site popup. The row position indexes both sumSiteNames and the site
 * list, which showSumSitePopup builds in the same order, so the shown name and the saved
 * sumSiteCode match. The popup is then closed and dropped.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selnovia.qmwldelivery.model.Shipment;

import java.util.List;

class SumSiteItemClickListener implements AdapterView.OnItemClickListener {
    final DispersedSiteNoApplyFragment fragment;
    final List sumSites;

    SumSiteItemClickListener(DispersedSiteNoApplyFragment dispersedSiteNoApplyFragment, List list) {
        fragment = dispersedSiteNoApplyFragment;
        sumSites = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String sumSite = fragment.sumSiteNames.get(position);
        fragment.sumSiteCode = ((Shipment) sumSites.get(position)).getId();
        fragment.sumSiteTv.setText(sumSite);
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
            fragment.popupWindow = null;
        }
    }
}
