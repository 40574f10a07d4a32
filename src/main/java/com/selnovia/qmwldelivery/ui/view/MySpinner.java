package com.selnovia.qmwldelivery.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * A spinner whose tap goes to a SpinnerClickListener (which may load the items first and then
 * open the list with performClick); setText shows a value until an item is picked.
 */
public class MySpinner extends Spinner {
    private SpinnerClickListener clickListener;
    private String text;

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickListener(SpinnerClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The press (and the drag-to-open timer) ends as a cancel, so the list stays shut.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            clickListener.onSpinnerClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
    }

    @Override
    public void setSelection(int position) {
        text = null;
        super.setSelection(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Set only when the shown text differs: setText asks for another layout.
        if (text != null && getSelectedView() instanceof TextView
                && !text.equals(((TextView) getSelectedView()).getText().toString())) {
            ((TextView) getSelectedView()).setText(text);
        }
    }

    public interface SpinnerClickListener {
        void onSpinnerClick();
    }
}
