/*
 * Click handler that closes the photo dialog, then calls the activity's storage permission request
 * with the value 2.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.view.View;

class SelectTwoClickListener implements View.OnClickListener {

    final BaseActivity activity;

    SelectTwoClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.cancel();
        // The value 2 tells this choice apart from the other photo option, which passes 1.
        activity.requestStoragePermission(2);
    }
}
