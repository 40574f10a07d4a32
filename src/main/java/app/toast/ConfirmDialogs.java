/*
 * Each public overload fills in defaults and ends in the seven-argument show: OK text is
 * R.string.dialog_ok unless the caller passes its own, and 0 marks an absent title or cancel
 * button. That method builds one AlertDialog whose buttons share a single click listener, which
 * picks the callback to run from the button constant it receives.
 */
package app.toast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.cj.R;

/**
 * Message and OK/Cancel dialogs. They close only through a button, which calls its callback
 * (a callback may be null).
 */
public class ConfirmDialogs {

    public interface ConfirmCallback {
        void onConfirm();
    }

    public interface CancelCallback {
        void onCancel();
    }

    /**
     * The message resource is resolved to text here, then shown with only an OK button and no
     * title.
     */
    public static void show(Context context, int messageRes, ConfirmCallback confirm) {
        show(context, context.getString(messageRes), confirm);
    }

    public static void show(Context context, String message, ConfirmCallback confirm) {
        show(context, 0, message, R.string.dialog_ok, confirm, 0, null);
    }

    /**
     * The message resource is resolved first, then this behaves like showConfirm, with a title and
     * default OK and Cancel texts.
     */
    public static void show(Context context, int titleRes, int messageRes, ConfirmCallback confirm, CancelCallback cancel) {
        showConfirm(context, titleRes, context.getString(messageRes), confirm, cancel);
    }

    /**
     * Both button texts come from the caller and there is no title; cancel is passed as null, so
     * the cancel button only closes the dialog.
     */
    public static void show(Context context, int messageRes, int okRes, int cancelRes, ConfirmCallback confirm) {
        show(context, 0, context.getString(messageRes), okRes, confirm, cancelRes, null);
    }

    public static void showConfirm(Context context, int titleRes, String message, ConfirmCallback confirm, CancelCallback cancel) {
        show(context, titleRes, message, R.string.dialog_ok, confirm, R.string.dialog_cancel, cancel);
    }

    /**
     * OK only, with a title.
     */
    public static void showConfirmDialog(Context context, int titleRes, String message, ConfirmCallback confirm) {
        show(context, titleRes, message, R.string.dialog_ok, confirm, 0, null);
    }

    /**
     * A title or cancel text of 0 leaves that part out.
     */
    static void show(Context context, int titleRes, String message, int okRes, final ConfirmCallback confirm, int cancelRes, final CancelCallback cancel) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // One listener serves both buttons, so which tells them apart; when a button's
                // callback is null, that button just closes the dialog.
                if (which == DialogInterface.BUTTON_POSITIVE && confirm != null)
                    confirm.onConfirm();
                if (which == DialogInterface.BUTTON_NEGATIVE && cancel != null)
                    cancel.onCancel();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(okRes, listener);
        if (titleRes != 0)
            builder.setTitle(titleRes);
        // With cancelRes 0 there is no negative button, so any cancel callback passed with it is
        // never called.
        if (cancelRes != 0)
            builder.setNegativeButton(cancelRes, listener);
        builder.show();
    }
}
