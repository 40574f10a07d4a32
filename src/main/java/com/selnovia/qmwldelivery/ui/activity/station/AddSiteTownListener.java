package com.selnovia.qmwldelivery.ui.activity.station;

class AddSiteTownListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final AddSite addSite;

    AddSiteTownListener(AddSite addSite) {
        this.addSite = addSite;
    }

    /**
     * The picked town's code is the site's area id; districtId stays the district whose towns
     * the picker lists.
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        this.addSite.site.setTown(this.addSite.areas.get(options1).getCode());
        this.addSite.tvTown.setText(this.addSite.areas.get(options1).getLabel());
    }
}
