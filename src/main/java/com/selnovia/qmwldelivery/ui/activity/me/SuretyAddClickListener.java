/*
 * On click, opens AssureOther to add a surety only while suretyList is shorter than the number in
 * suretyCount. For example, with suretyCount "3" and three entries, the quota message is shown
 * instead. An empty suretyCount makes the tap do nothing, and a non-empty one must parse as a
 * decimal integer.
 */
package com.selnovia.qmwldelivery.ui.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class SuretyAddClickListener implements View.OnClickListener {
	final SuretyListActivity activity;

	SuretyAddClickListener(SuretyListActivity suretyListActivity) {
		activity = suretyListActivity;
	}

	@Override
	public void onClick(View v) {
		// only allow a new surety while the quota is not used up
		if (!TextUtils.isEmpty(activity.suretyCount))
			if (activity.suretyList.size() < Integer.parseInt(activity.suretyCount)) {
				activity.startActivity(new Intent(activity, AssureOther.class));
			}else{
				 activity.showMessageWithFlag("抱歉，您的担保名额已经用完！", false);
			}
	}
}
