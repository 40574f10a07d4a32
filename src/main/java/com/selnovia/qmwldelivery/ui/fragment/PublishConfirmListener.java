/*
 * Positive button of the publish confirm dialog: it starts a ChangeGoodsRequest for the fragment's
 * site, and DisperseSiteFragment.onSuccess flips the stored goods status and reloads.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.DialogInterface;

import com.selnovia.qmwldelivery.request.ChangeGoodsRequest;

class PublishConfirmListener implements DialogInterface.OnClickListener {
    final PublishClickListener publishClick;

    PublishConfirmListener(PublishClickListener publishClick) {
        this.publishClick = publishClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends "1" to mark the site as holding goods.
        publishClick.fragment.startRequest(new ChangeGoodsRequest("1", publishClick.fragment.disperseSite.getSite().getId()), null, 0);
    }
}
