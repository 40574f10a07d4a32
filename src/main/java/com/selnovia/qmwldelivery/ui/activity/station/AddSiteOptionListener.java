package com.selnovia.qmwldelivery.ui.activity.station;

import java.util.ArrayList;

class AddSiteOptionListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final AddSite addSite;
    final ArrayList options;

    AddSiteOptionListener(AddSite addSite, ArrayList options) {
        this.addSite = addSite;
        this.options = options;
    }

    /**
     * options and addSite.districts share the picked index: the name comes from options and the
     * id from districts. Both need the same order and length.
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        this.addSite.districtName = (String) this.options.get(options1);
        this.addSite.districtId = this.addSite.districts.get(options1).getId();
        this.addSite.site.setCounty(this.addSite.districtId);
        this.addSite.tvDistrict.setText(this.addSite.districtName);
    }
}
