package com.selnovia.qmwldelivery.ui.activity.me;

import android.view.View;

import app.toast.ImagePicker;

class FeedbackCameraListener implements View.OnClickListener {
	final Feedback feedback;

	FeedbackCameraListener(Feedback feedbackActivity) {
		feedback = feedbackActivity;
	}

	@Override
	public void onClick(View v) {
		feedback.imageDialog.cancel();
		// The dialog closes first; the path takePhoto returns is kept in feedback.imageUri.
		feedback.imageUri = ImagePicker.takePhoto(feedback);
	}
}
