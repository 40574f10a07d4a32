package com.selnovia.qmwldelivery.ui.activity.me;

import com.bigkoo.pickerview.OptionsPickerView;
import com.selnovia.qmwldelivery.model.Town;

/**
 * Applies the county chosen in the county picker; options1 indexes fragment.counties.
 */
class CountySelectListener implements OptionsPickerView.OnOptionsSelectListener {
	final AuthEditFragment fragment;

	CountySelectListener(AuthEditFragment authEditFragment) {
		fragment = authEditFragment;
	}

	/**
	 * The comparison is by reference, so the same county from a reloaded list still resets the
	 * town.
	 */
	@Override
	public void onOptionsSelect(int options1, int options2, int options3) {
		// a different county invalidates the chosen town
		if (fragment.selectedCounty != fragment.counties.get(options1)) {
			fragment.towns.clear();
			fragment.auth.setTown(new Town());
			fragment.townText.setText("");
		}
		fragment.selectedCounty = fragment.counties.get(options1);
		fragment.auth.setCounty(fragment.selectedCounty);
		fragment.countyText.setText(fragment.auth.getCounty().getName());
	}
}
