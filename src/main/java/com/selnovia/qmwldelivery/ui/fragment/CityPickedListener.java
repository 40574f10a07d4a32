/*
 * Receives the city picker's choice for DispersedSiteNoApplyFragment: the first string is the
 * province and the second is the city, and both are stored on the fragment and shown joined by a
 * dot.
 */
package com.selnovia.qmwldelivery.ui.fragment;

class CityPickedListener implements com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener {
    final DispersedSiteNoApplyFragment fragment;

    CityPickedListener(DispersedSiteNoApplyFragment dispersedSiteNoApplyFragment) {
        fragment = dispersedSiteNoApplyFragment;
    }

    @Override
    public void onSelected(String... strings) {//选择省市后把它的名字显示在窗口，并给fragment的province，city赋值
        fragment.provinceTv.setText(strings[0] + "." + strings[1]);
        fragment.province = strings[0];
        fragment.city = strings[1];
    }
}
