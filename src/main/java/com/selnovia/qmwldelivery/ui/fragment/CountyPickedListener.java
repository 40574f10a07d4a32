package com.selnovia.qmwldelivery.ui.fragment;

import java.util.ArrayList;

class CountyPickedListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final DispersedSiteNoApplyFragment fragment;
    final ArrayList countyNames;

    CountyPickedListener(DispersedSiteNoApplyFragment dispersedSiteNoApplyFragment, ArrayList arraylist) {
        fragment = dispersedSiteNoApplyFragment;
        countyNames = arraylist;
    }

    @Override
    public void onOptionsSelect(int position,int options2, int options3) {
        // position indexes both countyNames and fragment.countyCodes, which onSuccess fills
        // together. countyCode then drives the town and sum-site requests.
        fragment.county = (String) countyNames.get(position);
        fragment.countyTv.setText(fragment. county);
        fragment.countyCode = fragment.countyCodes.get(position);
    }
}
