/*
 * Base activity that builds a shared toolbar layout, sends network requests through a
 * RequestHelper and reacts to their outcome. onCreate picks a theme and creates the presenter.
 * initViews then nests the subclass layout from getLayoutId inside the parent layout; when
 * useProgressView is true, a progress bar shows until onSuccess or onRequestError swaps in the
 * content or an error view. The activity registers with MyApplication and the EventBus on create
 * and releases both on destroy, and the StateStore is saved on pause. A session-expired error
 * opens a non-cancelable dialog whose button relaunches login.
 */
package app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.MyApplication;
import app.RequestHelper;
import app.toast.AppConfig;
import app.toast.Logger;
import app.toast.ToastHelper;

import com.loopj.android.http.ResponseHandlerInterface;

import module.core.ActivityHelper;
import module.event.bus.EventBus;
import framework.http.request.Request;

import m.event.message.PushMessage;

import org.cj.R;
import org.cj.exception.SessionExpiredException;
import org.cj.state.StateStore;

import v.Widget.MessageDialog;
import ui.Widget.layout.CustomFrameLayout;

public abstract class BaseAppCompatFragmentActivity extends AppCompatActivity
        implements android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback, ActivityCallback, RequestHelper.Callback,
        ActivityHelper.Callback, CustomFrameLayout.Listener {
    /**
     * Set in initViews during onCreate, so setToolbarIconAndTitle works only after onCreate has
     * run.
     */
    protected Toolbar toolbar;
    /**
     * Root of activity_parent. It switches between the progress, content and error states, and its
     * Listener callback drives onRetry.
     */
    CustomFrameLayout rootLayout;
    /**
     * Created in onCreate before initViews; onDestroy cancels all of its pending requests.
     */
    RequestHelper presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StateStore.getInstance().restore(savedInstanceState);
        // Launcher intents get the launch theme and all others get AppTheme. setTheme runs before
        // super.onCreate so that the chosen theme applies to the views built afterwards.
        if (getIntent().getCategories() != null && getIntent().getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
            this.setTheme(R.style.launch_theme);
        } else {
            this.setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        presenter = new RequestHelper(this, this);
        initViews(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        // Registration happens after initViews, so the views already exist when onEvent runs;
        // onDestroy unregisters.
        EventBus.getInstance().register(this, this);
    }


    @Override
    protected void onPause() {
        StateStore.getInstance().save();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        StateStore.getInstance().save();
        super.onSaveInstanceState(outState, outPersistentState);
    }

    public void hideKeyboard() {
        try {
            // getCurrentFocus is null when no view has focus; the exception that follows is
            // swallowed, so the call then does nothing.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }


    /**
     * Inflates the shared parent layout with the toolbar and places the layout of
     * {@link #getLayoutId()} inside it.
     */
    public void initViews(Bundle savedInstanceState) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_parent, null);
        setContentView(view);
        rootLayout = view.findViewById(R.id.root);
        toolbar = findViewById(R.id.id_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
        // -1 is the default returned by getLayoutId and means only the toolbar layout is shown.
        if (getLayoutId() != -1) {
            View childView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            LinearLayout parentView = findViewById(R.id.parent);
            parentView.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Both -1 and 0 mean no title; any other value is used as a string resource id.
        if (getTitleResId() != -1 && getTitleResId() != 0) {
            TextView title = findViewById(R.id.title);
            title.setText(getTitleResId());
        }
        // Content starts hidden behind the progress bar until onSuccess or onRequestError replaces
        // it.
        if (useProgressView()) {
            rootLayout.setListener(this);
            rootLayout.findViewById(R.id.parent).setVisibility(View.GONE);
            rootLayout.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        }
    }

    public int getLayoutId() {
        return -1;
    }

    public void setToolbarIconAndTitle(int iconId, int titleId) {
        // -1 leaves the icon or title unchanged. For example, (-1, titleRes) sets only the title,
        // yet still makes the navigation button finish the activity.
        if (iconId != -1)
            toolbar.setNavigationIcon(iconId);
        if (titleId != -1)
            toolbar.setTitle(titleId);
        if (iconId != -1 || titleId != -1) {
            toolbar.setNavigationOnClickListener(new FinishClickListener(this));
        }
    }


    @Override
    protected void onDestroy() {
        // Pending requests are cancelled and the root layout is destroyed before super.onDestroy;
        // removal from the app registry comes last.
        if (presenter != null) {
            presenter.cancelAllRequests();
        }
        if (rootLayout != null) {
            rootLayout.destroy();
        }
        EventBus.getInstance().unregister(this);
        super.onDestroy();
        MyApplication.getInstance().unregisterActivity(this);
    }


    protected View getContentRoot(Activity activity) {
        // Returns the first child of the window content frame, which is the view passed to
        // setContentView, or null if the frame has no children.
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        return contentParent.getChildAt(0);
    }

    public void showMessage(String msg) {
        ToastHelper.getInstance().showMessage(this, msg);
    }

    public void hideLoading() {
        ToastHelper.getInstance().cancelToast();
    }

    public void showMessageRes(int msgRes) {
        ToastHelper.getInstance().showResMessage(getApplicationContext(), msgRes);
    }

    public void showMessageWithFlag(String msg, boolean success) {
        ToastHelper.getInstance().showMessageWithIcon(getApplicationContext(), msg, success);
    }

    public void showMessageResWithFlag(int msgRes, boolean success) {
        ToastHelper.getInstance().showResMessageWithIcon(getApplicationContext(), msgRes, success);
    }

    public void startRequest(Request request, ResponseHandlerInterface handler, int messageResId) {
        presenter.sendRequest(request, handler, messageResId);
    }

    public boolean useProgressView() {
        return false;
    }

    @Override
    public void onSuccess(Request request) {
        if (rootLayout != null) {
            if (useProgressView()) {
                rootLayout.showContent();
            }

        }
    }

    @Override
    public void onRequestError(Request request, Throwable error) {
        // The error goes to the presenter first; the progress layout then shows its error view,
        // but only when the progress view is enabled.
        presenter.dispatchError(error);
        if (rootLayout != null) {
            if (useProgressView()) {
                rootLayout.showError(error);
            }
        }
    }

    /**
     * Opens the downloaded package for installation and closes the app.
     */
    @Override
    public void onDownloadFinished(int action) {
        // Views AppConfig.apkPath as a file URI with the package-archive MIME type, then
        // finishAllDelayed closes the app's activities.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + AppConfig.apkPath), "application/vnd.android.package-archive");
        this.startActivity(intent);
        MyApplication.getInstance().finishAllDelayed();
    }

    @Override
    public void onEvent(Object event) {
        // Only PushMessage events are forwarded; any other event type is ignored here.
        if (event instanceof PushMessage)
            onPushMessage((PushMessage) event);
    }

    /**
     * Push and event messages posted on the EventBus.
     */
    public void onPushMessage(PushMessage message) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Receives only touches that no view consumed; a press on empty space hides the soft
        // keyboard when some view holds focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void onError(Throwable e) {
        // Assumes the error is a SessionExpiredException; any other type makes this cast throw
        // ClassCastException.
        SessionExpiredException exception = (SessionExpiredException) e;
        Logger.getInstance().log("base relogin " + exception.getMessage());
        MessageDialog dialog = new MessageDialog(this);
        // The dialog can't be dismissed with back or by touching outside it, so the OK button,
        // which restarts at login, is the only way out.
        dialog.setMessage(e.getMessage()).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveButton(R.string.dialog_ok, new ActivityReloginClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onRetry() {
        // Invoked by the rootLayout listener when its error view asks for a retry.
        loadData();
    }

    /**
     * Loads the screen again; called when the error view of the progress layout is tapped.
     */
    public void loadData() {
    }

    /**
     * Return -1 or 0 for no toolbar title.
     */
    public abstract int getTitleResId();
}
