package com.selnovia.qmwldelivery.ui.activity.station;

class AddSiteAreaListener implements com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener {
    final AddSite addSite;

    AddSiteAreaListener(AddSite addSite) {
        this.addSite = addSite;
    }

    /**
     * area[0] goes to tvProvince and area[1] to tvCity. At least two entries are needed.
     */
    @Override
    public void onSelected(String... area) {
        this.addSite.provinceName = area[0];
        this.addSite.cityName = area[1];
        this.addSite.tvProvince.setText(this.addSite.provinceName);
        this.addSite.tvCity.setText(this.addSite.cityName);
    }
}
