/*
 * Switches which child is visible: the content child, or a lazily added error text that shows the
 * error's message with a retry hint. Tapping the error text calls the listener's onRetry.
 */
package ui.Widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.cj.R;

/**
 * Shows one of its children: the content (R.id.parent), the progress view (R.id.progressBar) or
 * an error text whose tap asks the listener to retry.
 */
public class CustomFrameLayout extends FrameLayout implements View.OnClickListener {

    Listener listener;
    TextView errorView;

    public interface Listener {
        void onRetry();
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showContent() {
        // The content is looked up by R.id.parent among this layout's views each time.
        showOnly(findViewById(R.id.parent));
    }

    public void showError(Throwable error) {
        // The error view is made once and added as the last child; later errors only change its
        // text.
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setGravity(Gravity.CENTER);
            errorView.setOnClickListener(this);
            addView(errorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // The error's message goes on the first line and the retry hint on the second.
        errorView.setText(error.getMessage() + "\n" + getContext().getString(R.string.retry));
        showOnly(errorView);
    }

    void showOnly(View view) {
        // Every other child, including the progress view, is set to GONE; if the target is null,
        // all children are hidden.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setVisibility(getChildAt(i) == view ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        listener.onRetry();
    }

    public void destroy() {
        // Dropping the listener releases whatever it refers to.
        listener = null;
    }
}
