/*
 * Click handler of the publish button: status "0" asks to confirm publishing, "1" asks to confirm
 * that the goods are cleared, and any other status shows nothing. Each cancel button has a null
 * listener and only closes its dialog.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

class PublishClickListener implements View.OnClickListener {
    /**
     * The confirm listeners reach the fragment through this field to read the site id and start
     * the request.
     */
    final DisperseSiteFragment fragment;

    PublishClickListener(DisperseSiteFragment disperseSiteFragment) {
        this.fragment = disperseSiteFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.status.equals("0")) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setMessage("是否确认发布货物？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new PublishConfirmListener(this)).create().show();
        } else if (fragment.status.equals("1")) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setMessage("是否确认货物已取空？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new ClearConfirmListener(this)).create().show();
        }
    }
}
