/*
 * Builds a titleless dialog whose content is a padded vertical layout with one message TextView
 * above one Button, all created in code. Setters return this for chaining, and show and dismiss
 * pass straight to the dialog. The button has no text or listener until setPositiveButton sets
 * both.
 */
package v.Widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with one button. The setters chain; the button's listener closes the dialog itself.
 */
public class MessageDialog {

    final Dialog dialog;
    final TextView messageView;
    final Button button;

    public MessageDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; for example, density 2.0 gives 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(messageView = new TextView(context));
        layout.addView(button = new Button(context));
        dialog.setContentView(layout);
    }

    public MessageDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public MessageDialog setMessage(int messageRes) {
        messageView.setText(messageRes);
        return this;
    }

    /**
     * Controls cancelling with the back key; touches outside have their own setter below.
     */
    public MessageDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MessageDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MessageDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        button.setText(textRes);
        // Calling again replaces both the text and the listener.
        button.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
