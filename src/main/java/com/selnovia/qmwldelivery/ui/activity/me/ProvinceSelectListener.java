package com.selnovia.qmwldelivery.ui.activity.me;

import com.bigkoo.pickerview.OptionsPickerView;
import com.selnovia.qmwldelivery.model.Town;

/**
 * Applies the county chosen in the province picker; options1 indexes fragment.provinces.
 */
class ProvinceSelectListener implements OptionsPickerView.OnOptionsSelectListener {
	final AuthEditFragment fragment;

	ProvinceSelectListener(AuthEditFragment authEditFragment) {
		fragment = authEditFragment;
	}

	/**
	 * The comparison is by reference, so the same county from a reloaded list still resets the
	 * town.
	 */
	@Override
	public void onOptionsSelect(int options1, int option2, int options3) {
		// a different county invalidates the chosen town
		if (fragment.selectedProvince != fragment.provinces.get(options1)) {
			fragment.cities.clear();
			fragment.auth.setTown(new Town());
			fragment.cityText.setText("");
		}
		fragment.selectedProvince = fragment.provinces.get(options1);
		fragment.auth.setCounty(fragment.selectedProvince);
		fragment.provinceText.setText(fragment.auth.getCounty().getName());
	}
}
