/*
 * On click, closes the Feedback activity's image dialog without choosing a picture.
 */
package com.selnovia.qmwldelivery.ui.activity.me;

import android.view.View;

class FeedbackDismissListener implements View.OnClickListener {
	final Feedback feedback;

	FeedbackDismissListener(Feedback feedbackActivity) {
		feedback = feedbackActivity;
	}

	@Override
	public void onClick(View v) {
		feedback.imageDialog.cancel();
	}
}
