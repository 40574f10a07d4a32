package com.selnovia.qmwldelivery.ui.activity.me;

import com.bigkoo.pickerview.OptionsPickerView;

class TownSelectListener implements OptionsPickerView.OnOptionsSelectListener {
	final AuthEditFragment fragment;

	TownSelectListener(AuthEditFragment authEditFragment) {
		fragment = authEditFragment;
	}

	@Override
	public void onOptionsSelect(int options1, int options2, int options3) {
		// options1 indexes fragment.towns, the list last given to the town picker.
		fragment.auth.setTown(fragment.towns.get(options1));
		fragment.townText.setText(fragment.auth.getTown().getLabel());
	}
}
