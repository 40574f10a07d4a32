/*
 * Supplies a ViewPager with four DispersedOrderFragment pages, each built from its own page index.
 * getItem creates a page's fragment on first request and keeps it in a field, and refreshFragment
 * uses those fields to reload one page's list on demand. When the FragmentManager brings fragments
 * back from saved state, restoreState puts each one back into its field first, so refreshFragment
 * still reaches them. Page titles come from the names string array, which needs an entry for each
 * of the four positions.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.ui.activity.DispersedOrders;
import com.selnovia.qmwldelivery.ui.fragment.DispersedOrderFragment;

/**
 * Four-page pager; fragments are cached in fields so refreshFragment can refresh them.
 */
public class DispersedOrdersPagerAdapter extends FragmentStatePagerAdapter {

	FragmentManager fragmentManager ;
	DispersedOrders dispersedOrders ;
	Bundle state;
	public DispersedOrdersPagerAdapter(FragmentManager fm , DispersedOrders dispersedOrders , Bundle savedState) {
		super(fm);
		this.fragmentManager = fm ;
		this.state = savedState ;
		this.dispersedOrders = dispersedOrders ;
	}

	DispersedOrderFragment firstFragment , secondFragment , thirdFragment , fourthFragment ;
	/**
	 * Positions outside 0 to 3 return null; ViewPager only asks for positions below getCount().
	 */
	@Override
	public Fragment getItem(int i) {
		Fragment result = null;
		switch (i) {
		case 0:
			if(firstFragment == null )firstFragment = DispersedOrderFragment.newInstance(i) ;
			result = firstFragment ;
			break;
		case 1:
			if(secondFragment == null )secondFragment = DispersedOrderFragment.newInstance(i) ;
			result = secondFragment ;
			break;
		case 2:
			if(thirdFragment == null )thirdFragment = DispersedOrderFragment.newInstance(i) ;
			result = thirdFragment ;
			break;
		case 3:
			if(fourthFragment == null )fourthFragment = DispersedOrderFragment.newInstance(i) ;
			result = fourthFragment ;
			break;
		}
		return result;
	}

	/**
	 * A page not yet created or restored is skipped, so a refresh request before its first display
	 * does nothing.
	 */
	public void refreshFragment(int i) {
		switch (i) {
		case 0:
			if(firstFragment != null ) firstFragment.refreshList();
			break;
		case 1:
			if(secondFragment != null ) secondFragment.refreshList();
			break;
		case 2:
			if(thirdFragment != null )thirdFragment.refreshList() ;
			break;
		case 3:
			if(fourthFragment != null )fourthFragment.refreshList();
			break;
		}
	}
	
	@Override
	public int getCount() {
		return 4;
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return dispersedOrders.getResources().getStringArray(R.array.names)[position];
	}
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		if(state != null ){
			Bundle bundle= (Bundle)state ;
			bundle.setClassLoader(loader);
			Iterable<String> iterable = bundle.keySet() ;
			for (String key : iterable) {
				// Saved fragment keys are "f" followed by the page index, so "f2" yields index 2
				// and fills thirdFragment.
				if(key.startsWith("f")){
					int index = Integer.parseInt(key.substring(1));
					Fragment f = fragmentManager.getFragment(bundle, key);
					if(f != null){
						switch (index) {
						case 0:firstFragment =(DispersedOrderFragment)f ; break ;
						case 1:secondFragment =(DispersedOrderFragment)f ; break ;
						case 2:thirdFragment= (DispersedOrderFragment)f ; break ;
						case 3:fourthFragment= (DispersedOrderFragment)f ; break ;
						}
                    // Only a restored fragment whose menu is visible reloads its list at once.
                    if(f.isMenuVisible()){
                        ((DispersedOrderFragment)f).refreshList();
                    }
						 
					}
				}
			}
			
		}
		super.restoreState(state, loader);
	}
}
