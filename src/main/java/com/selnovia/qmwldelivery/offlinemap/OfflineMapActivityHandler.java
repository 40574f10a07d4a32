/*
 * Runs UI updates for the offline map screen from Message codes: 0 refreshes whichever pager page
 * is showing, 1 shows msg.obj as a short toast, 2 dismisses the progress dialog and then asks for
 * a refresh, and 3 shows the dialog.
 */
package com.selnovia.qmwldelivery.offlinemap;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

class OfflineMapActivityHandler extends Handler {

	final OfflineMapActivity activity;

	OfflineMapActivityHandler(OfflineMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Page 0 is the province list, and any other page uses the downloaded adapter.
			if (activity.viewPager.getCurrentItem() == 0) {
				activity.listAdapter.notifyDataSetChanged();
			} else {
				activity.downloadedAdapter.refresh();
			}
			break;
		case 1:
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					(String) msg.obj, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.BOTTOM, 0, 250);
			toast.show();
			break;
		case 2:
			activity.progressDialog.dismiss();
			// Queues code 0 on activity.handler, and in this switch code 0 is the refresh of the
			// visible page.
			activity.handler.sendEmptyMessage(0);
			break;
		case 3:
			if (activity.progressDialog != null) {
				activity.progressDialog.show();
			}
			break;
		default:
			break;

		}
	}
}
