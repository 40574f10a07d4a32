/*
 * Click handler that closes the photo dialog, then calls the activity's storage permission request
 * with the value 1.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.view.View;

class SelectOneClickListener implements View.OnClickListener {

    final BaseActivity activity;

    SelectOneClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoDialog.cancel();
        // The value 1 tells this choice apart from the other photo option, which passes 2.
        activity.requestStoragePermission(1);
    }
}
