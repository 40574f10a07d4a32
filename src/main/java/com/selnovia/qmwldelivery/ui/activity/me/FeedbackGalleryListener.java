/*
 * On click, closes the Feedback image dialog, then opens the image picker with request code 4, the
 * code that UsrInfo's gallery results also use.
 */
package com.selnovia.qmwldelivery.ui.activity.me;

import android.view.View;

import app.toast.ImagePicker;

class FeedbackGalleryListener implements View.OnClickListener {
	final Feedback feedback;

	FeedbackGalleryListener(Feedback feedbackActivity) {
		feedback = feedbackActivity;
	}

	@Override
	public void onClick(View v) {
		feedback.imageDialog.cancel();
		ImagePicker.pickImage(feedback, 4);
	}
}
