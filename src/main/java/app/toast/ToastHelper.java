/*
 * Shows custom toasts built from the toast layout: plain messages, messages with a success or
 * error icon, and error messages derived from exception types. One shared instance, created
 * eagerly, holds the last toast, and every show call cancels it first, so at most one toast from
 * this helper is on screen. String resource ids can be shown directly, with -1 meaning there is
 * nothing to show.
 */
package app.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cz.msebera.android.httpclient.client.ClientProtocolException;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.cj.R;

/**
 * Toast helper
 */
public class ToastHelper {
    /**
     * The most recently shown toast, kept so the next call can cancel it.
     */
    Toast toast;
    volatile static ToastHelper instance = new ToastHelper();

    private ToastHelper() {
    }

    public static ToastHelper getInstance() {
        // The instance is created when the class loads, so this locked branch only runs if the
        // field has been cleared.
        if (instance == null)
            synchronized (ToastHelper.class) {
                if (instance == null)
                    instance = new ToastHelper();
            }
        return instance;
    }

    public void showMessage(Context context, String message) {

        cancelToast();

        toast = new Toast(context);

        // Inflating with no parent means the root element's layout parameters are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
        toast.setView(view);

        TextView messageView = view.findViewById(R.id.progress_message);
        messageView.setText(message);

        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public void showError(Context context, Throwable e) {

        // A NetworkException, such as RequestHelper's no-internet error, gets the network icon;
        // every other throwable gets the generic error icon.
        Drawable icon = e instanceof org.cj.exception.NetworkException ? context.getResources().getDrawable(R.drawable.ic_net_error) : context.getResources().getDrawable(R.drawable.ic_error);

        cancelToast();

        // When given an Activity, both the toast and its view use the application context, so
        // neither holds a reference to the Activity.
        toast = new Toast(context instanceof Activity ? context.getApplicationContext() : context);

        View view = LayoutInflater.from(context instanceof Activity ? context.getApplicationContext() : context).inflate(R.layout.toast, null);
        toast.setView(view);

        TextView messageView = view.findViewById(R.id.progress_message);

        // A ResponseException shows its own error message, and known network types map to fixed
        // strings. Anything else shows getMessage(), which is how translated errors from
        // RequestHelper appear, for example a bare Throwable carrying the socket_timeout text.
        if (e instanceof org.cj.exception.ResponseException) {
            messageView.setText(((org.cj.exception.ResponseException) e).getErrorMessage());
        } else if (e instanceof cz.msebera.android.httpclient.conn.ConnectTimeoutException) {
            messageView.setText(R.string.connect_server_timeout);
        } else if (e instanceof ClientProtocolException) {
            messageView.setText(R.string.connect_server_error);
        } else if (e instanceof cz.msebera.android.httpclient.conn.HttpHostConnectException) {
            messageView.setText(R.string.server_not_response);
        } else if (e instanceof SocketTimeoutException) {
            messageView.setText(R.string.socket_timeout);
        } else if (e instanceof cz.msebera.android.httpclient.client.HttpResponseException) {
            messageView.setText(R.string.server_not_response);
        } else if (e instanceof UnsupportedEncodingException || e instanceof org.cj.exception.EncodingException) {
            messageView.setText(R.string.UnsupportedEncodingException);
        }else {
            messageView.setText(e.getMessage());
        }

        // Places the icon above the message text.
        messageView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public void showMessageWithIcon(Context context, String message, boolean success) {

        cancelToast();

        toast = new Toast(context);

        View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
        toast.setView(view);

        TextView messageView = view.findViewById(R.id.progress_message);
        messageView.setText(message);
        // success picks the ic_yeah icon; otherwise the ic_error icon is used.
        messageView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(success ? R.drawable.ic_yeah : R.drawable.ic_error), null, null);

        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public void cancelToast() {
        // With no toast held, only the field is cleared.
        if (toast != null) {
            toast.cancel();
        }
        toast = null;
    }

    public void showResMessage(Context context, int id) {
        // -1 means no message, so nothing is shown and any earlier toast stays up.
        if (id != -1) {

            String message = context.getString(id);

            if (message != null) {
                showMessage(context, message);
            }
        }
    }

    public void showResMessageWithIcon(Context context, int id, boolean success) {
        // Same -1 rule as showResMessage; otherwise the icon follows success.
        if (id != -1) {

            String message = context.getString(id);

            if (message != null) {

                showMessageWithIcon(context, message, success);
            }
        }
    }
}
