/*
 * Builds one equal-width TextView tab per page title inside a horizontal LinearLayout, then
 * listens to the pager. Scroll events move the strip and slide the underline between neighbouring
 * tabs, selection recolours the tab text, and the idle state snaps the strip to the current tab.
 * Each pager callback goes on to the delegate after the strip's own handling. The pager needs its
 * adapter before setViewPager, because the tabs are built from it.
 */
package com.selnovia.qmwldelivery.ui.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovia.qmwldelivery.R;

/**
 * Tabs for a ViewPager, one per page title, with a line under the current tab that follows the
 * scrolling. A tap on a tab shows its page; page events go on to the listener given.
 */
public class AdvancedPagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    private final float density = getResources().getDisplayMetrics().density;
    private final int selectedColor = getResources().getColor(R.color.primary);
    private final int textColor = getResources().getColor(R.color.text);
    ViewPager pager;
    private ViewPager.OnPageChangeListener delegate;
    /** 0: the line spans the tab, 1: the line spans the tab's text. */
    private int drawMode;
    private int currentPosition;
    private float currentOffset;

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to at least the strip's width, so the weighted tabs
        // share that width when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; this lets the baseline and underline be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            // Width 0 with weight 1 splits the row evenly among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        currentPosition = pager.getCurrentItem();
        updateTabStyles(currentPosition);
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    /** Scrolls the strip so the tab at position (moved by offset pixels) comes into view. */
    void scrollToChild(int position, int offset) {
        if (position < tabsContainer.getChildCount()) {
            int x = tabsContainer.getChildAt(position).getLeft() + offset;
            // Past the first tab, the strip stops 52 dp short of the target, so part of the
            // previous tab stays in view. At tab 0 with no offset it scrolls to the tab's own left
            // edge. With density 2, a tab whose left is 300 and offset 0, scrollTo gets 196.
            scrollTo(position > 0 || offset > 0 ? x - (int) (52 * density) : x, 0);
        }
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? selectedColor : textColor);
        }
    }

    /** Left and right of the line under tab i. */
    private float[] lineBounds(int i) {
        TextView tab = (TextView) tabsContainer.getChildAt(i);
        float left = tab.getLeft(), right = tab.getRight();
        if (drawMode == 1) {
            // Half the free space beside the centred text: a tab from 100 to 300 with text 80 wide
            // gives margin 60 and a line from 160 to 240.
            float margin = (right - left - tab.getPaint().measureText(tab.getText().toString())) / 2;
            left += margin;
            right -= margin;
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Nothing is drawn before the tabs exist or when the position runs past them.
        if (count == 0 || currentPosition >= count) {
            return;
        }
        int height = getHeight();
        paint.setColor(0x1A000000);
        // A 1 dp translucent baseline across the whole tab row.
        canvas.drawRect(0, height - density, tabsContainer.getWidth(), height, paint);
        float[] line = lineBounds(currentPosition);
        if (currentOffset > 0 && currentPosition < count - 1) {
            float[] next = lineBounds(currentPosition + 1);
            line[0] += (next[0] - line[0]) * currentOffset;
            line[1] += (next[1] - line[1]) * currentOffset;
        }
        paint.setColor(selectedColor);
        canvas.drawRect(line[0], height - 3 * density, line[1], height, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentOffset = positionOffset;
        if (position < tabsContainer.getChildCount()) {
            // The pixel offset is that fraction of the current tab's width, so the strip scrolls
            // in step with the pager.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
        }
        invalidate();
        if (delegate != null) {
            delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTabStyles(position);
        if (delegate != null) {
            delegate.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // When scrolling settles, the strip re-aligns on the current item with no offset,
            // clearing any leftover fraction.
            scrollToChild(pager.getCurrentItem(), 0);
        }
        if (delegate != null) {
            delegate.onPageScrollStateChanged(state);
        }
    }
}
