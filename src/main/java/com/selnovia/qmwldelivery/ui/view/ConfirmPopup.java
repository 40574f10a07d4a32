/*
 * Builds the AlertDialog once, in the constructor, and shows it when asked. Both buttons route to
 * this object's onClick, which turns the pressed button into a yes/no answer for the listener.
 */
package com.selnovia.qmwldelivery.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.selnovia.qmwldelivery.R;

/**
 * A message with OK (and, when asked for, Cancel); the answer goes to the listener.
 */
public class ConfirmPopup implements DialogInterface.OnClickListener {
    private final AlertDialog dialog;
    private final ResultListener listener;

    public ConfirmPopup(Context context, String message, ResultListener listener, boolean showCancel) {
        this.listener = listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.dialog_ok, this);
        // Without showCancel only OK exists, so the listener can only receive true.
        if (showCancel) {
            builder.setNegativeButton(R.string.dialog_cancel, this);
        }
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        if (listener != null) {
            // OK gives true and Cancel gives false, since only BUTTON_POSITIVE compares equal;
            // params is always null here.
            listener.onResult(which == DialogInterface.BUTTON_POSITIVE, null);
        }
    }

    public interface ResultListener {
        void onResult(boolean confirmed, Bundle params);
    }
}
