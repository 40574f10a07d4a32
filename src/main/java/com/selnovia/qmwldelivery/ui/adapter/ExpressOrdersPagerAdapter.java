/*
 * Supplies a ViewPager with four ExpressOrderListFragment pages, each built from its page index
 * plus the one order type fixed at construction. getItem creates a fragment the first time its
 * position is requested and stores it in a field, and refreshFragment reloads the orders of a
 * stored page on demand. restoreState puts fragments that the FragmentManager brings back from
 * saved state into the same fields before the base class restores, so refreshFragment still
 * reaches them. Titles come from the names string array, indexed by position.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.ui.activity.ExpressOrders;
import com.selnovia.qmwldelivery.ui.fragment.ExpressOrderListFragment;

/**
 * Four-page pager whose pages all share the order type given to the constructor; fragments are
 * cached in fields for refreshFragment.
 */
public class ExpressOrdersPagerAdapter extends FragmentStatePagerAdapter {

	FragmentManager fragmentManager ;
	ExpressOrders expressOrders ;
	Bundle state;
	/**
	 * Passed unchanged to every page, so all four lists show orders of this one type.
	 */
	int orderType ;
	public ExpressOrdersPagerAdapter(FragmentManager fm , ExpressOrders expressOrders , Bundle savedState , int type) {
		super(fm);
		this.fragmentManager = fm ;
		this.state = savedState ;
		this.expressOrders = expressOrders ;
		this.orderType = type ;
	}

	ExpressOrderListFragment firstFragment , secondFragment , thirdFragment , fourthFragment ;
	/**
	 * Returns null for positions outside 0 to 3; ViewPager requests only positions below
	 * getCount().
	 */
	@Override
	public Fragment getItem(int i) {
		Fragment result = null;
		switch (i) {
		case 0:
			if(firstFragment == null )firstFragment = ExpressOrderListFragment.newInstance(i,orderType) ;
			result = firstFragment ;
			break;
		case 1:
			if(secondFragment == null )secondFragment = ExpressOrderListFragment.newInstance(i,orderType) ;
			result = secondFragment ;
			break;
		case 2:
			if(thirdFragment == null )thirdFragment = ExpressOrderListFragment.newInstance(i,orderType) ;
			result = thirdFragment ;
			break;
		case 3:
			if(fourthFragment == null )fourthFragment = ExpressOrderListFragment.newInstance(i,orderType) ;
			result = fourthFragment ;
			break;
		}
		return result;
	}

	/**
	 * Nothing happens for a page that is not yet created or restored.
	 */
	public void refreshFragment(int i) {
		switch (i) {
		case 0:
			if(firstFragment != null ) firstFragment.refreshOrders();
			break;
		case 1:
			if(secondFragment != null ) secondFragment.refreshOrders();
			break;
		case 2:
			if(thirdFragment != null )thirdFragment.refreshOrders() ;
			break;
		case 3:
			if(fourthFragment != null )fourthFragment.refreshOrders();
			break;
		}
	}
	
	@Override
	public int getCount() {
		return 4;
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return expressOrders.getResources().getStringArray(R.array.names)[position];
	}
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		if(state != null ){
			Bundle bundle= (Bundle)state ;
			bundle.setClassLoader(loader);
			Iterable<String> iterable = bundle.keySet() ;
			for (String key : iterable) {
				if(key.startsWith("f")){
					// A key such as "f1" gives index 1, which is stored in secondFragment.
					int index = Integer.parseInt(key.substring(1));
					Fragment f = fragmentManager.getFragment(bundle, key);
					if(f != null){
						switch (index) {
						case 0:firstFragment =(ExpressOrderListFragment)f ; break ;
						case 1:secondFragment =(ExpressOrderListFragment)f ; break ;
						case 2:thirdFragment= (ExpressOrderListFragment)f ; break ;
						case 3:fourthFragment= (ExpressOrderListFragment)f ; break ;
						}
                    // Only the restored fragment whose menu is visible reloads its orders
                    // immediately.
                    if(f.isMenuVisible()){
                        ((ExpressOrderListFragment)f).refreshOrders();
                    }
						 
					}
				}
			}
			
		}
		super.restoreState(state, loader);
	}
}
