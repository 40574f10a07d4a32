package org.cj.layout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import org.cj.R;

/**
 * Header of a pull-to-refresh view: its height follows the pull and its text the state. It needs
 * layout params before the first setHeight.
 */
public class PullHeader extends TextView {

    public final int threshold;
    public boolean refreshing;

    public PullHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setHeight(int height) {
        getLayoutParams().height = Math.max(height, 0);
        setText(refreshing ? R.string.refreshing : height < threshold ? R.string.pull_to_refresh : R.string.release_to_refresh);
        requestLayout();
    }

    /**
     * Ends a pull. Past the threshold the header stays open as refreshing and this returns true;
     * otherwise it closes.
     */
    public boolean release() {
        refreshing = getLayoutParams().height >= threshold;
        setHeight(refreshing ? threshold : 0);
        return refreshing;
    }

    public void finish() {
        refreshing = false;
        setHeight(0);
    }
}
