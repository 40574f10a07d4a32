package com.selnovia.qmwldelivery.ui.fragment;

class TownPickedListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final DispersedSiteNoApplyFragment fragment;

    TownPickedListener(DispersedSiteNoApplyFragment dispersedSiteNoApplyFragment) {
        fragment = dispersedSiteNoApplyFragment;
    }

    @Override
    public void onOptionsSelect( int i,int options2, int options3) {//i是所选乡镇在列表中的位置
        // i indexes townList. It sets the shown label and townCode, which is sent on
        // submit.
        fragment.townTv.setText(fragment.townList.get(i).getLabel());
        fragment.townCode = fragment.townList.get(i).getCode();
    }
}
