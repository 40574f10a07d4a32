/*
 * Click handler that cancels the activity's photo dialog, which is read from the activity's field
 * when the click arrives.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final BaseActivity activity;

    CancelClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.cancel();
    }
}
