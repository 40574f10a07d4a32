package com.selnovia.qmwldelivery.ui.activity.station;

class AddSiteAreaListener implements com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener {
    final AddSite addSite;

    AddSiteAreaListener(AddSite addSite) {
        this.addSite = addSite;
    }

    /**
     * area[0] goes to tvRegion and area[1] to tvProvince. At least two entries are needed.
     */
    @Override
    public void onSelected(String... area) {
        this.addSite.provinceName = area[0];
        this.addSite.cityName = area[1];
        this.addSite.tvRegion.setText(this.addSite.provinceName);
        this.addSite.tvProvince.setText(this.addSite.cityName);
    }
}
