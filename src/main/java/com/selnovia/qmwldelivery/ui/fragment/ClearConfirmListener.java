/*
 * Positive button of the dialog that confirms the site's goods were taken: it starts a
 * ChangeGoodsRequest for the site held by the fragment behind the PublishClickListener, and the
 * fragment's onSuccess handles the reply.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.content.DialogInterface;

import com.selnovia.qmwldelivery.request.ChangeGoodsRequest;

class ClearConfirmListener implements DialogInterface.OnClickListener {
    final PublishClickListener publishClick;

    ClearConfirmListener(PublishClickListener publishClick) {
        this.publishClick = publishClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends "0" to mark the site as emptied of goods.
        publishClick.fragment.startRequest(new ChangeGoodsRequest("0", publishClick.fragment.disperseSite.getSite().getId()), null, 0);
    }
}
