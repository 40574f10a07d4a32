/*
 * Handles taps on the Feedback category spinner. While feedback.categories is empty, a tap sends
 * TypeListRequest with code 0 and does not open the spinner. Once it holds entries, performClick
 * opens the spinner.
 */
package com.selnovia.qmwldelivery.ui.activity.me;

import com.selnovia.qmwldelivery.request.TypeListRequest;
import com.selnovia.qmwldelivery.ui.view.MySpinner;

class FeedbackSpinnerListener implements MySpinner.SpinnerClickListener {
	final Feedback feedback;

	FeedbackSpinnerListener(Feedback feedbackActivity) {
		feedback = feedbackActivity;
	}

	@Override
	public void onSpinnerClick() {
		// load the categories first, open the spinner once they exist
		if (feedback.categories.size() == 0) {
			feedback.startRequest(new TypeListRequest(), null, 0);
		} else {
			feedback.categorySpinner.performClick();
		}
	}
}
