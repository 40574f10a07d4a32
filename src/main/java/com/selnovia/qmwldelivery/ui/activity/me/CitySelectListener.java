package com.selnovia.qmwldelivery.ui.activity.me;

import com.bigkoo.pickerview.OptionsPickerView;

class CitySelectListener implements OptionsPickerView.OnOptionsSelectListener {
	final AuthEditFragment fragment;

	CitySelectListener(AuthEditFragment authEditFragment) {
		fragment = authEditFragment;
	}

	@Override
	public void onOptionsSelect(int options1, int option2, int options3) {
		// options1 indexes fragment.cities, the list last given to the city picker.
		fragment.auth.setTown(fragment.cities.get(options1));
		fragment.cityText.setText(fragment.auth.getTown().getLabel());
	}
}
