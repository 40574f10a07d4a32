package com.selnovia.qmwldelivery.ui.activity.station;

import com.selnovia.qmwldelivery.model.OrderItem;

import java.util.ArrayList;

class AddSiteOptionListener implements com.bigkoo.pickerview.a_2.a_3 {
    final AddSite addSite;
    final ArrayList options;

    AddSiteOptionListener(AddSite addSite, ArrayList arrayList) {
        this.addSite = addSite;
        this.options = arrayList;
    }

    /**
     * options and addSite.districts share the picked index: the name comes from options and the
     * code from districts. Both need the same order and length.
     */
    @Override
    public void a(int options1, int option1, int option2) {
        this.addSite.townName = (String) this.options.get(options1);
        this.addSite.districtId = ((OrderItem) this.addSite.districts.get(options1)).getCode();
        this.addSite.site.setDistrictId(this.addSite.districtId);
        this.addSite.tvDistrict.setText(this.addSite.townName);
    }
}
