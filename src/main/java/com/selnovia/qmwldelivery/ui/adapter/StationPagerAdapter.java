/*
 * Pager adapter for four tabs, each a SiteListFragment created with its tab index. getItem creates
 * each tab's fragment at most once and caches it in a field. restoreState refills those fields
 * from the fragments the base adapter saved before letting the base class rebuild itself. Because
 * of that, refreshFragment still reaches live instances after the activity's state is restored.
 * Page titles come from a string array read through the MyStation activity.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.ui.activity.station.MyStation;
import com.selnovia.qmwldelivery.ui.fragment.SiteListFragment;
import com.selnovia.qmwldelivery.ui.fragment.ExpressOrderListFragment;

/**
 * Four-tab pager that keeps one SiteListFragment per tab, so refreshFragment can reach the
 * instances that are shown.
 */
public class StationPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * restoreState needs this manager to look up the saved fragments.
     */
    FragmentManager fragmentManager;
    /**
     * Used only to read the page title array.
     */
    MyStation station;
    Bundle state;
    SiteListFragment tab0Fragment;
    SiteListFragment tab1Fragment;
    SiteListFragment tab2Fragment;
    SiteListFragment tab3Fragment;

    public StationPagerAdapter(FragmentManager fm, MyStation myStation, Bundle bundle) {
        super(fm);
        fragmentManager = fm;
        state = bundle;
        station = myStation;
    }

    @Override
    public int getCount() {
        // The count must match the four cached tab fields and the entries in R.array.names02.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // names02 must have at least four entries, or this throws for the later tabs.
        return station.getResources().getStringArray(R.array.names02)[i];
    }

    @Override
    public Fragment getItem(int i) {
        // Positions outside 0 to 3 return null; with a count of 4 the pager asks only for 0 to 3.
        Fragment fragment = null;
        switch (i) {
            case 0: {
                // Later calls return the same instance, so the field always points at the fragment
                // that was handed to the pager.
                if (tab0Fragment == null) {
                    tab0Fragment = SiteListFragment.newInstance(i);
                }
                fragment = tab0Fragment;
            }
            break;
            case 1: {
                if (tab1Fragment == null) {
                    tab1Fragment = SiteListFragment.newInstance(i);
                }
                fragment = tab1Fragment;
            }
            break;
            case 2: {
                if (tab2Fragment == null) {
                    tab2Fragment = SiteListFragment.newInstance(i);
                }
                fragment = tab2Fragment;
            }
            break;
            case 3: {
                if (tab3Fragment == null) {
                    tab3Fragment = SiteListFragment.newInstance(i);
                }
                fragment = tab3Fragment;
            }
            break;
        }
        return fragment;
    }

    public void refreshFragment(int pos) {
        // Tabs that were never created are skipped, and positions outside 0 to 3 do nothing.
        switch (pos) {
            case 0: {
                if (tab0Fragment != null) tab0Fragment.refresh();
            }
            break;
            case 1: {
                if (tab1Fragment != null) tab1Fragment.refresh();
            }
            break;
            case 2: {
                if (tab2Fragment != null) tab2Fragment.refresh();
            }
            break;
            case 3: {
                if (tab3Fragment != null) tab3Fragment.refresh();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        // Re-attach the fragments saved under "f<index>" keys to their tab fields
        if (parcelable != null) {
            android.os.Bundle bundle = (android.os.Bundle) parcelable;
            // The class loader must be set before the bundle is read, so the fragment states
            // inside can be unmarshalled.
            bundle.setClassLoader(classLoader);
            for (String key : bundle.keySet()) {
                if (key.startsWith("f")) {
                    // A key that starts with "f" but has no number after it would throw
                    // NumberFormatException here.
                    int index = Integer.parseInt(key.substring(1));
                    // Returns the fragment that was saved under this key with putFragment, or null
                    // if there is none.
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        // Indices above 3 are ignored, so only the four tab fields are filled.
                        switch (index) {
                            case 0:
                                tab0Fragment = (SiteListFragment) f;
                                break;
                            case 1:
                                tab1Fragment = (SiteListFragment) f;
                                break;
                            case 2:
                                tab2Fragment = (SiteListFragment) f;
                                break;
                            case 3:
                                tab3Fragment = (SiteListFragment) f;
                                break;
                            default:
                                break;
                        }
                        // The pager makes only the current page's menu visible, so only the shown
                        // tab reloads right away.
                        if (f.isMenuVisible())
                            ((SiteListFragment) f).refresh();
                    }
                }
            }
        }
        // The base class reads the same bundle afterward to rebuild its own fragment list, and the
        // fields set above match it.
        super.restoreState(parcelable, classLoader);
    }
}
