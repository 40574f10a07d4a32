/*
 * Sends HTTP requests for one screen and reports the results to a Callback. sendRequest hides the
 * keyboard and shows the loading dialog; when the network is up, it posts or gets through the
 * shared HttpManager client with a handler chosen by content type, and offline it fails at once
 * with a no-internet NetworkException. The inner handlers dismiss the dialog, then either let the
 * Request parse the body and call onSuccess, or pass the failure through translateError to
 * onRequestError. A session expiry also goes to onError, and errors thrown while starting a
 * request are shown as a toast instead.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.toast.LoadingDialog;
import app.toast.Logger;
import app.toast.ToastHelper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpResponseException;
import cz.msebera.android.httpclient.conn.HttpHostConnectException;

import framework.http.HttpManager;
import framework.http.NetworkUtil;
import framework.http.request.JsonRequest;
import framework.http.request.Request;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.cj.R;
import org.cj.exception.SessionExpiredException;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class RequestHelper {

    /**
     * May be null; every notification checks it and then does nothing.
     */
    Callback callback;
    /**
     * Used for cancelling, dialogs, toasts and strings; hideKeyboard also needs it to be an
     * Activity.
     */
    Context context;

    public RequestHelper(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void cancelAllRequests() {
        // Cancels every request the client started with this context; true lets requests that are
        // already running be interrupted.
        HttpManager.getInstance().getClient().cancelRequests(context, true);
    }

    public void hideKeyboard() {
        // A non-Activity context or a window with no focused view throws here, and the empty catch
        // turns that into a no-op.
        try {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    public ResponseHandlerInterface createResponseHandler(Request request) {

        // The request must be a JsonRequest or the cast throws. Only the exact string
        // "application/json" gets the JSON handler, so "application/json; charset=utf-8" falls
        // through to the text handler.
        if (((JsonRequest) request).getContentType().equals("application/json"))
            return new JsonResponseHandler(request);
        else return new TextResponseHandler(request);
    }

    public void sendRequest(Request request, ResponseHandlerInterface handler, int messageResId) {
        hideKeyboard();

        // The dialog stays up until a handler callback, the catch below or the offline branch
        // dismisses it.
        LoadingDialog.getInstance().show(context, messageResId);

        Logger.getInstance().log("http start");

        if (NetworkUtil.isNetworkAvailable(context)) {

            Logger.getInstance().log(request.getUrl());

            try {
                // Only POST and GET are dispatched; a handler passed in is used as is, otherwise
                // one is built from the content type.
                switch (((JsonRequest) request).method) {
                    case POST:
                        HttpManager.getInstance().getClient().post(context, request, handler == null ? createResponseHandler(request) : handler);
                        break;
                    case GET:
                        HttpManager.getInstance().getClient().get(context, request, handler == null ? createResponseHandler(request) : handler);
                        break;
                }
            } catch (Exception e) {
                // Exceptions thrown while starting a request bypass onRequestError: dispatchError
                // shows a toast, or calls onError for a session expiry.
                dispatchError(e);
                LoadingDialog.getInstance().dismiss();
            }
        } else {
            LoadingDialog.getInstance().dismiss();

            // A default handler is built here too, so an offline failure reaches onRequestError
            // the same way a network failure does; a handler of any other type gets no failure
            // call.
            handler = handler == null ? createResponseHandler(request) : handler;

            if (handler instanceof TextResponseHandler)
                ((TextResponseHandler) handler).handleFailure(new org.cj.exception.NetworkException(context.getString(R.string.no_internet)));

            if (handler instanceof JsonResponseHandler)
                ((JsonResponseHandler) handler).handleFailure(new org.cj.exception.NetworkException(context.getString(R.string.no_internet)));
        }

    }

    public void handleText(Request request, String response) throws IOException, org.cj.exception.DataParseException, org.cj.exception.ResponseException, XmlPullParserException {
        Logger.getInstance().log(request + "\n" + response);

        // Parsing fills the request in place; any exception goes back to the calling handler,
        // which reports it as a failure instead of calling onSuccess.
        request.parse(response);

        if (callback != null) {
            callback.onSuccess(request);
        }
    }

    public void handleJson(Request request, JSONObject json) throws IOException, org.cj.exception.DataParseException, org.cj.exception.ResponseException, XmlPullParserException {
        Logger.getInstance().log(json);

        request.parse(json);

        if (callback != null) {
            callback.onSuccess(request);
        }
    }

    public void notifyFailure(Request request, Throwable e) {
        if (callback != null) {
            callback.onRequestError(request, translateError(e));
        }
    }

    /**
     * Replaces known network errors with a readable message; a session error is also reported to the callback.
     */
    public Throwable translateError(Throwable e) {

        // The first matching type wins. Known network errors become a bare Throwable that carries
        // only a readable message; for example, a SocketTimeoutException becomes a Throwable with
        // the socket_timeout text and loses its type. A session expiry is returned unchanged, so
        // the callback gets both onError and onRequestError, and any other throwable passes
        // through as is.
        if (e instanceof SessionExpiredException)
            notifyError(e);
        else if (e instanceof cz.msebera.android.httpclient.conn.ConnectTimeoutException) {
            e = new Throwable(context.getString(R.string.connect_server_timeout));
        } else if (e instanceof ClientProtocolException) {
            e = new Throwable(context.getString(R.string.connect_server_error));
        } else if (e instanceof HttpHostConnectException) {
            e = new Throwable(context.getString(R.string.server_not_response));
        } else if (e instanceof SocketTimeoutException) {
            e = new Throwable(context.getString(R.string.socket_timeout));
        } else if (e instanceof HttpResponseException) {
            e = new Throwable(context.getString(R.string.server_not_response));
        } else if (e instanceof UnsupportedEncodingException || e instanceof org.cj.exception.EncodingException) {
            e = new Throwable(context.getString(R.string.UnsupportedEncodingException));
        }

        return e;
    }

    public void dispatchError(Throwable e) {
        // No message mapping happens here; ToastHelper maps exception types to text itself.
        if (e instanceof SessionExpiredException)
            notifyError(e);
        else {
            ToastHelper.getInstance().showError(context, e);
        }
    }

    public void notifyError(Throwable e) {
        if (callback != null) {
            callback.onError(e);
        }
    }

    /**
     * Handler for JSON responses. The library picks a failure overload by how the error body
     * parsed, and each overload dismisses the dialog, logs the status and body, then reports the
     * throwable.
     */
    public class JsonResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
        Request request;

        public JsonResponseHandler(Request request) {
            this.request = request;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            LoadingDialog.getInstance().dismiss();

            Logger.getInstance().logError(statusCode + "-" + errorResponse);

            Logger.getInstance().logError(throwable);

            handleFailure(throwable);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {

            LoadingDialog.getInstance().dismiss();

            Logger.getInstance().logError(statusCode + "-" + errorResponse);

            Logger.getInstance().logError(throwable);

            handleFailure(throwable);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String msg, Throwable throwable) {

            LoadingDialog.getInstance().dismiss();

            Logger.getInstance().logError(statusCode + "-" + msg);

            Logger.getInstance().logError(throwable);

            handleFailure(throwable);
        }

        /**
         * Only a JSON object success body is overridden here; other success body shapes are not
         * passed to handleJson.
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

            LoadingDialog.getInstance().dismiss();

            try {
                // Exceptions from parsing, or from callback.onSuccess itself, are reported as a
                // failure, so the callback can get onRequestError after onSuccess has already
                // started.
                processJson(response);
            } catch (Exception e) {

                Logger.getInstance().log(e);

                handleFailure(e);
            }
        }

        public void processJson(JSONObject response) throws IOException, org.cj.exception.DataParseException, org.cj.exception.ResponseException, XmlPullParserException {
            // With no request, the response is dropped and no callback runs.
            if (request != null) {
                handleJson(request, response);
            }
        }

        public void handleFailure(Throwable throwable) {
            if (request != null) {
                notifyFailure(request, throwable);
            }
        }
    }

    /**
     * Handler for non-JSON responses: the body is decoded as text and handed to Request.parse.
     */
    public class TextResponseHandler extends AsyncHttpResponseHandler {
        Request request;

        public TextResponseHandler(Request request) {
            this.request = request;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            LoadingDialog.getInstance().dismiss();

            try {
                // A null body throws here; the catch swallows it, so the error is still logged and
                // reported.
                Logger.getInstance().logError(statusCode + "-" + new String(responseBody));
            } catch (Exception e) {

            }

            Logger.getInstance().logError(error);

            handleFailure(error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            LoadingDialog.getInstance().dismiss();

            try {
                // new String uses the platform's default charset; a null body throws, and that is
                // reported through handleFailure.
                processText(new String(responseBody));
            } catch (Exception e) {

                Logger.getInstance().log(e);

                handleFailure(e);
            }
        }

        public void processText(String response) throws IOException, org.cj.exception.DataParseException, org.cj.exception.ResponseException, XmlPullParserException {

            if (request != null) {
                handleText(request, response);
            }
        }

        public void handleFailure(Throwable throwable) {
            if (request != null) {
                notifyFailure(request, throwable);
            }
        }
    }

    /**
     * onSuccess follows a successful parse, onRequestError carries a per-request failure after
     * translateError, and onError carries a session expiry with no request.
     */
    public interface Callback {
        void onSuccess(Request request);

        void onRequestError(Request request, Throwable e);

        void onError(Throwable e);
    }
}
