/*
 * Dialog button handler that asks for one runtime permission, using a request code that identifies
 * this request when the result comes back.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.DialogInterface;

class PermissionRequestListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    final String permission;

    final int requestCode;

    PermissionRequestListener(BaseActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is never checked, so any button wired to this listener starts the
        // request.
        activity.requestPermissions(new String[]{permission}, requestCode);
    }
}
