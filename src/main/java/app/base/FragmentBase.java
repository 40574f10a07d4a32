/*
 * Base fragment that sends network requests through a RequestHelper bound to its host activity and
 * shows toasts through ToastHelper. The presenter is built in onCreateView, so startRequest and
 * showError work only after that has run; onDestroy cancels whatever is still pending. Request
 * errors go to the presenter. A session-expired error arrives in onError, which shows a dialog
 * leading back to login.
 */
package app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.RequestHelper;
import app.toast.Logger;
import app.toast.ToastHelper;

import com.loopj.android.http.ResponseHandlerInterface;

import framework.http.request.Request;

import org.cj.R;
import org.cj.exception.SessionExpiredException;

import v.Widget.MessageDialog;

public abstract class FragmentBase extends Fragment implements RequestHelper.Callback {

    RequestHelper presenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new RequestHelper(getActivity(), this);
        // Subclasses that override onCreateView must call this method to get a presenter; the
        // Fragment default returns null, meaning no view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void startRequest(Request request, ResponseHandlerInterface handler, int messageResId) {
        presenter.sendRequest(request, handler, messageResId);
    }

    @Override
    public void onSuccess(Request request) {
    }

    @Override
    public void onRequestError(Request request, Throwable error) {
        presenter.dispatchError(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is still null if onCreateView never ran.
        if (presenter != null) {
            presenter.cancelAllRequests();
        }
    }

    public void showMessageRes(int msgRes) {
        ToastHelper.getInstance().showResMessage(getContext().getApplicationContext(), msgRes);
    }

    public void showMessage(String msg) {
        ToastHelper.getInstance().showMessage(getContext().getApplicationContext(), msg);
    }

    public void showMessageResWithFlag(int msgRes, boolean success) {
        ToastHelper.getInstance().showResMessageWithIcon(getContext().getApplicationContext(), msgRes, success);
    }

    public void showError(Throwable e) {
        presenter.dispatchError(e);
    }

    @Override
    public void onError(Throwable e) {
        // An error of any type other than SessionExpiredException fails this cast with
        // ClassCastException.
        SessionExpiredException exception = (SessionExpiredException) e;
        Logger.getInstance().log("base relogin " + exception.getMessage());
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setMessage(e.getMessage()).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveButton(R.string.dialog_ok, new FragmentReloginClickListener(this, dialog));
        dialog.show();
    }
}
