package com.selnovia.qmwldelivery.ui.activity.station;

class AddSiteCategoryListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final AddSite addSite;

    AddSiteCategoryListener(AddSite addSite) {
        this.addSite = addSite;
    }

    /**
     * The picked area's code is stored in districtId as well as the site's area id.
     */
    @Override
    public void onOptionsSelect(int options1, int option1, int option2) {
        this.addSite.districtId = this.addSite.areas.get(options1).getCode();
        this.addSite.site.setRecipientNote(this.addSite.districtId);
        this.addSite.tvTown.setText(this.addSite.areas.get(options1).getLabel());
    }
}
