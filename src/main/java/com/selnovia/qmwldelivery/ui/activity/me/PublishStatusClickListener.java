/*
 * Asks for confirmation before changing the activity's goods status. Status "0" shows a dialog
 * whose OK sends "1" through PublishGoodsConfirmListener, and status "1" shows one whose OK sends
 * "0" through GoodsTakenConfirmListener. Any other value does nothing, and the negative button
 * only closes the dialog.
 */
package com.selnovia.qmwldelivery.ui.activity.me;

import android.support.v7.app.AlertDialog;
import android.view.View;

class PublishStatusClickListener implements View.OnClickListener {
	final PublishGoodsActivity activity;

	PublishStatusClickListener(PublishGoodsActivity publishGoodsActivity) {
		activity = publishGoodsActivity;
	}

	@Override
	public void onClick(View v) {
		// status must be non-null, since equals is called on it.
		if (activity.status.equals("0")) {
			new AlertDialog.Builder(activity).setMessage("是否确认发布货物？").setNegativeButton("取消", null)
					.setPositiveButton("确定", new PublishGoodsConfirmListener(this)).create().show();
		} else if (activity.status.equals("1")) {
			new AlertDialog.Builder(activity).setMessage("是否确认货物已取空？").setNegativeButton("取消", null)
					.setPositiveButton("确定", new GoodsTakenConfirmListener(this)).create().show();
		}
	}
}
