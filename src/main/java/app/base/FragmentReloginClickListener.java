package app.base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.MyApplication;

import org.cj.R;

import v.Widget.MessageDialog;

class FragmentReloginClickListener implements View.OnClickListener {
    final FragmentBase fragment;

    final MessageDialog dialog;

    FragmentReloginClickListener(FragmentBase fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MyApplication.getInstance().finishAllActivities();
        Intent intent = new Intent();
        intent.setAction(fragment.getActivity().getPackageName() + ".login");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package name comes from the host activity, which getActivity returns only while the
        // fragment is attached.
        intent.setData(Uri.parse(fragment.getString(R.string.scheme) + "://" + fragment.getActivity().getPackageName()+".login"
            + ":" + fragment.getString(R.string.port)));
        fragment.startActivity(intent);
        dialog.dismiss();
    }
}
