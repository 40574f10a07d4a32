package com.selnovia.qmwldelivery.ui.fragment;

import android.content.DialogInterface;

import com.selnovia.qmwldelivery.request.ChangeGoodsRequest;

class ClearConfirmListener implements DialogInterface.OnClickListener {
    final PublishClickListener fragment;

    ClearConfirmListener(PublishClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends "0" to mark the sender's site as emptied of goods.
        fragment.fragment.startRequest(new ChangeGoodsRequest("0", fragment.fragment.disperseSite.getSender().getId()), null, 0);
    }
}
