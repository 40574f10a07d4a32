/*
 * Click handler for the session-expired dialog. It finishes every activity registered with
 * MyApplication, then launches the login screen through an implicit intent built from the package
 * name and string resources, and finally dismisses the dialog.
 */
package app.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.MyApplication;

import org.cj.R;

import v.Widget.MessageDialog;

class ActivityReloginClickListener implements View.OnClickListener {
    final BaseAppCompatFragmentActivity activity;
    final MessageDialog dialog;

    ActivityReloginClickListener(BaseAppCompatFragmentActivity activity, MessageDialog dialog) {
       this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MyApplication.getInstance().finishAllActivities();
        Intent intent = new Intent();
        intent.setAction(activity.getPackageName() + ".login");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(activity.getString(R.string.scheme) + "://" + activity.getPackageName()+".login"
                + ":" + activity.getString(R.string.port)));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
