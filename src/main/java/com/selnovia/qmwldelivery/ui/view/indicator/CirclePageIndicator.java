/*
 * Draws one dim circle per adapter page, centred across the view, and a solid circle at the
 * pager's position plus its scroll fraction, so the solid circle glides between dots. After
 * setViewPager, the pager feeds page and offset through onPageScrolled. All three pager callbacks
 * are passed on to the optional listener.
 */
package com.selnovia.qmwldelivery.ui.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One circle per page of a ViewPager, the current one filled and sliding along while the pages
 * scroll. It listens to the pager itself and passes every event on to its own listener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Circle radius of 4 dp in pixels; the spacing (3 radii) and the measured height (4 radii plus
     * padding) derive from it.
     */
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;
    private int page;
    private float offset;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        page = pager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (4 * radius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No pager or no adapter counts as zero pages, so nothing is drawn.
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // Centres the row: with radius 8 px, gap 24 and width 200, three dots give x = (200 - 48)
        // / 2 = 76, so circles land at 76, 100 and 124.
        float gap = 3 * radius, x = (getWidth() - (count - 1) * gap) / 2, y = getHeight() / 2f;
        paint.setColor(0x80FFFFFF);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * gap, y, radius, paint);
        }
        if (count > 0) {
            paint.setColor(0xFFFFFFFF);
            // Page 0 with offset 0.5 puts the filled circle at 76 + 12 = 88, halfway between the
            // first two dots.
            canvas.drawCircle(x + (page + offset) * gap, y, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        page = position;
        offset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // page is not changed here; it follows onPageScrolled as the pages move.
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
