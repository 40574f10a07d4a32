package com.selnovia.qmwldelivery.ui.fragment;

import android.content.DialogInterface;

import com.selnovia.qmwldelivery.request.ChangeGoodsRequest;

class PublishConfirmListener implements DialogInterface.OnClickListener {
    final PublishClickListener fragment;

    PublishConfirmListener(PublishClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends "1" to mark the sender's site as holding goods.
        fragment.fragment.startRequest(new ChangeGoodsRequest("1", fragment.fragment.disperseSite.getSender().getId()), null, 0);
    }
}
