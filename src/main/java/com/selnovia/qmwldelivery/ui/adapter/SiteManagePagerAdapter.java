/*
 * Supplies a ViewPager with three SiteManageFragment pages, each created from its page index.
 * getItem builds a page's fragment the first time it is asked for and keeps it in one of three
 * fields, and refreshFragment calls refresh on whichever stored fragment matches the index. When
 * saved state comes back, restoreState reads each fragment saved under an "f" key, puts it back
 * into its field, refreshes it if its menu is visible, and only then hands the bundle to the base
 * class. Titles are taken by position from the names03 string array, which needs at least three
 * entries.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.ui.activity.station.SiteManage;
import com.selnovia.qmwldelivery.ui.fragment.SiteManageFragment;
import com.selnovia.qmwldelivery.ui.fragment.ExpressOrderListFragment;

/**
 * Three-page pager. Each page's fragment is also kept in a field, so refreshFragment can refresh
 * it later.
 */
public class SiteManagePagerAdapter extends FragmentStatePagerAdapter {

    FragmentManager fragmentManager;
    SiteManage siteManage;
    Bundle state;

    public SiteManagePagerAdapter(FragmentManager fm, SiteManage siteManage, Bundle savedState) {
        super(fm);
        this.fragmentManager = fm;
        this.state = savedState;
        this.siteManage = siteManage;
    }

    /**
     * Null until getItem creates the page or restoreState recovers it.
     */
    SiteManageFragment firstFragment;
    SiteManageFragment secondFragment;
    SiteManageFragment thirdFragment;

    /**
     * Any position other than 0, 1 or 2 yields null; ViewPager asks only for positions below
     * getCount(), which is 3.
     */
    @Override
    public Fragment getItem(int i) {
        Fragment result = null;
        switch (i) {
            case 0:
                if (firstFragment == null) {
                    firstFragment = SiteManageFragment.newInstance(i);
                }
                result = firstFragment;
                break;
            case 1:
                if (secondFragment == null) {
                    secondFragment = SiteManageFragment.newInstance(i);
                }
                result = secondFragment;
                break;
            case 2:
                if (thirdFragment == null) {
                    thirdFragment = SiteManageFragment.newInstance(i);
                }
                result = thirdFragment;
                break;
        }

        return result;
    }

    /**
     * An index outside 0 to 2, or a page not yet created, is ignored.
     */
    public void refreshFragment(int i) {
        switch (i) {
            case 0:
                if (firstFragment != null) {
                    firstFragment.refresh();
                }
                break;
            case 1:
                if (secondFragment != null) {
                    secondFragment.refresh();
                }
                break;
            case 2:
                if (thirdFragment != null) {
                    thirdFragment.refresh();
                }
                break;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return siteManage.getResources().getStringArray(R.array.names03)[position];
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            // Setting the class loader lets the fragment state in the bundle be read back.
            bundle.setClassLoader(loader);
            Iterable<String> iterable = bundle.keySet();
            for (String key : iterable) {
                if (key.startsWith("f")) {
                    // "f0" gives index 0 for firstFragment; a key whose index has no case sets no
                    // field but can still refresh its fragment below.
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        switch (index) {
                            case 0:
                                firstFragment = (SiteManageFragment) f;
                                break;
                            case 1:
                                secondFragment = (SiteManageFragment) f;
                                break;
                            case 2:
                                thirdFragment = (SiteManageFragment) f;
                                break;
                        }
                        if (f.isMenuVisible()) {
                            ((SiteManageFragment) f).refresh();
                        }
                    }
                }
            }
        }
        // Called after the fields are filled; the base class rebuilds its own fragment list from
        // the same bundle.
        super.restoreState(state, loader);
    }
}
