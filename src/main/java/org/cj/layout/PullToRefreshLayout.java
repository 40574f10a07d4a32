/*
 * A vertical layout whose first child is a PullHeader of zero height, with the content view as the
 * second child. A downward drag while the content is at its top is intercepted. The header then
 * grows with half the drag distance, and on release the header decides whether a refresh starts.
 */
package org.cj.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Wraps one content view. Dragging down while the content is at its top opens a header; releasing
 * it far enough asks the listener to refresh, and refreshFinish() closes it again.
 */
public class PullToRefreshLayout extends LinearLayout {

    final PullHeader header;
    OnRefreshListener listener;
    float startY;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout layout);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The header is child 0, so getChildAt(1) below assumes the content view comes after it.
        addView(header = new PullHeader(context), LayoutParams.MATCH_PARENT, 0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshFinish() {
        header.finish();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            startY = event.getY();
        // Interception needs four things: a move, no refresh running, content that cannot scroll
        // further up, and a drag longer than the touch slop.
        return event.getAction() == MotionEvent.ACTION_MOVE && !header.refreshing && !getChildAt(1).canScrollVertically(-1)
                && event.getY() - startY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && !header.refreshing)
            header.setHeight((int) (event.getY() - startY) / 2);
        else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && !header.refreshing && header.release())
            listener.onRefresh(this);
        // Always consuming the event keeps the rest of the gesture coming here.
        return true;
    }
}
