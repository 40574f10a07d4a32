/*
 * Shared base for the screens in this package. It sets the toolbar title, reports request errors,
 * and runs a photo-chooser dialog whose choices pass a storage-permission check before reaching
 * the onStoragePermitted hook. pendingRequestCode carries the chooser's code across the
 * asynchronous permission request. It is stored before asking and read when the grant arrives. An
 * expired session gets a blocking dialog, and other errors become toasts.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.Activity.BaseAppCompatFragmentActivity;
import m.event.message.PushMessage;
import app.toast.Logger;
import app.toast.ToastHelper;
import v.Widget.MessageDialog;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.ui.view.NaviChooserDialog;

public abstract class BaseActivity extends BaseAppCompatFragmentActivity {

    MessageDialog alertDialog;
    NaviChooserDialog photoDialog;
    /**
     * Code of the last chooser button (1 or 2), kept until the permission request is settled.
     */
    int pendingRequestCode;

    /**
     * The title is written into the toolbar's own title TextView.
     */
    @Override
    public void setTitle(int resId) {
        ((TextView) toolbar.findViewById(R.id.title)).setText(resId);
    }

    public void setTitleText(String title) {
        ((TextView) toolbar.findViewById(R.id.title)).setText(title);
    }


    @Override
    public void onPushMessage(PushMessage message) {
    }

    public void showError(Throwable e) {
        // Only an expired session gets the dialog below. Any other error, such as a network
        // failure, is shown as a toast, as RequestHelper.dispatchError does.
        if (!(e instanceof org.cj.exception.SessionExpiredException)) {
            ToastHelper.getInstance().showError(this, e);
            return;
        }
        org.cj.exception.SessionExpiredException sessionExpired = (org.cj.exception.SessionExpiredException) e;
        Logger.getInstance().log("base relogin " + sessionExpired.getMessage());
        // The dialog cannot be cancelled by back or by an outside touch; only OK dismisses it, and
        // nothing else happens after that.
        alertDialog = new MessageDialog(this);
        alertDialog.setMessage(getString(R.string.SESSION_TIME_OUT))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.dialog_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();

                    }
                });
        alertDialog.show();


    }

    /**
     * Builds the chooser but does not show it, so showPhotoDialog does nothing until this has run.
     * Buttons 1 and 2 request storage permission with their own code, and button 3 just closes the
     * dialog.
     */
    public void createPhotoDialog() {
        photoDialog = new NaviChooserDialog(this);
        View imgSetView = getLayoutInflater().inflate(R.layout.view_img_set,
                null);

        imgSetView.findViewById(R.id.button1_1).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermission(1);
            }
        });

        imgSetView.findViewById(R.id.button2_1).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermission(2);
            }
        });

        imgSetView.findViewById(R.id.button3_1).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
        photoDialog.setCanceledOnTouchOutside(true);
        // The content is laid out at the full screen width reported by AppConfig.
        photoDialog.setContentView(imgSetView, new ViewGroup.LayoutParams(
                AppConfig.getInstance()
                        .getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Empty hook: a subclass receives the chosen code here once storage access is granted.
     */
    public void onStoragePermitted(int code) {

    }

    public void showPhotoDialog() {
        if (photoDialog != null) {
            photoDialog.show();
        }
    }

    public void requestStoragePermission(int requestCode) {
        pendingRequestCode = requestCode;
        // Without write access, the system prompt is requested under code 110 and the hook fires
        // later from onRequestPermissionsResult. With access, codes 1 and 2 reach the hook at once
        // and any other code is ignored.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale_write_storage), MIS_PERMISSION_REQUEST_CODE_STORAGE);
        } else {
            switch (requestCode) {
                case 1:
                    handlePendingRequest();
                    break;
                case 2:
                    onStoragePermitted(pendingRequestCode);
                    break;
            }
        }
    }

    void handlePendingRequest() {
        onStoragePermitted(pendingRequestCode);
    }

    @TargetApi(Build.VERSION_CODES.M)
    void requestPermissionWithRationale(final String permission, final String rationale, final int requestCode) {
        // An explanation dialog comes first when the system says one is due; cancelling it ends
        // the flow with no callback.
        if (shouldShowRequestPermissionRationale(permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create()
                    .show();
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    private static final int MIS_PERMISSION_REQUEST_CODE_CAMERA = 111;
    private static final int MIS_PERMISSION_REQUEST_CODE_STORAGE = 110;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A denial or an empty result does nothing. A grant under 110 or 111 calls the hook with
        // the stored code, and any other request code goes to the parent class.
        if (requestCode == MIS_PERMISSION_REQUEST_CODE_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onStoragePermitted(pendingRequestCode);
            }
        } else if (requestCode == MIS_PERMISSION_REQUEST_CODE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onStoragePermitted(pendingRequestCode);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
