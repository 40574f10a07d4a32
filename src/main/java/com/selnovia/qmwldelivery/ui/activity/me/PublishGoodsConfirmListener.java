/*
 * Positive-button handler for the dialog PublishStatusClickListener shows when the status is "0".
 * It sends ChangeGoodsRequest with "1" and the user's site id, the opposite value to
 * GoodsTakenConfirmListener.
 */
package com.selnovia.qmwldelivery.ui.activity.me;

import android.content.DialogInterface;

import com.selnovia.qmwldelivery.request.ChangeGoodsRequest;

class PublishGoodsConfirmListener implements DialogInterface.OnClickListener {
	final PublishStatusClickListener listener;

	PublishGoodsConfirmListener(PublishStatusClickListener clickListener) {
		listener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.activity.startRequest(
				new ChangeGoodsRequest("1", listener.activity.userAccount.getSite().getId()), null, 0);
	}
}
