/*
 * Supplies a ViewPager with exactly two fixed pages, the first and second views given at
 * construction. A page's view is added to the pager when the page is created and removed when it
 * is destroyed.
 */
package com.selnovia.qmwldelivery.offlinemap;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class OfflinePagerAdapter extends PagerAdapter {

	private ViewPager pager = null;
	private View firstView = null;
	private View secondView = null;

	public OfflinePagerAdapter(ViewPager pager, View firstView,
			View secondView) {
		this.pager = pager;
		this.firstView = firstView;
		this.secondView = secondView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		if (position == 0) {
			// Any position other than 0 is treated as the second page.
			pager.removeView(firstView);
		} else {
			pager.removeView(secondView);
		}
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		if (position == 0) {
			pager.addView(firstView);
			return firstView;
		} else {
			pager.addView(secondView);
			return secondView;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so an identity comparison matches the view
		// to its object.
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, so restoreState has nothing to restore.
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}
}
