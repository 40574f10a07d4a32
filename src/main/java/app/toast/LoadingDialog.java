package app.toast;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one modal progress dialog shown while a request runs.
 */
public class LoadingDialog {

    static final LoadingDialog instance = new LoadingDialog();

    ProgressDialog dialog;

    public static LoadingDialog getInstance() {
        return instance;
    }

    /**
     * -1 shows no dialog, 0 one without text, any other id one with that text.
     */
    public void show(Context context, int messageResId) {
        dismiss();
        if (messageResId == -1)
            return;
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        if (messageResId != 0)
            dialog.setMessage(context.getString(messageResId));
        dialog.show();
    }

    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // its activity is gone, and the window with it
        }
        dialog = null;
    }
}
