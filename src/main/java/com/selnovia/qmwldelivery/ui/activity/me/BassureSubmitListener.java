/*
 * On click, starts a ReassureRequest built from the BassureStatus activity's userAccount, passing
 * request code -1 through that activity's startRequest.
 */
package com.selnovia.qmwldelivery.ui.activity.me;

import android.view.View;

import com.selnovia.qmwldelivery.request.ReassureRequest;

class BassureSubmitListener implements View.OnClickListener {
	final BassureStatus activity;

	BassureSubmitListener(BassureStatus bassureStatus) {
		activity = bassureStatus;
	}

	@Override
	public void onClick(View v) {
		activity.startRequest(new ReassureRequest(activity.userAccount), null, -1);
	}
}
