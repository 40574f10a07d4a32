package com.selnovia.qmwldelivery.ui.activity.station;

class AddSiteCategoryListener implements com.bigkoo.pickerview.a_2.a_3 {
    final AddSite addSite;

    AddSiteCategoryListener(AddSite addSite) {
        this.addSite = addSite;
    }

    /**
     * The picked area's code is stored in districtId as well as the site's area id.
     */
    @Override
    public void a(int options1, int option1, int option2) {
        this.addSite.districtId = this.addSite.areas.get(options1).getCode();
        this.addSite.site.setAreaId(this.addSite.districtId);
        this.addSite.tvTown.setText(this.addSite.areas.get(options1).getName());
    }
}
