package com.selnovia.qmwldelivery.ui.activity.order;

class SenderCityPickListener implements com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener {
    final DeliveryOrder deliveryOrder;

    SenderCityPickListener(DeliveryOrder deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    /**
     * Same layout as the receiver picker: province, city, area, at least three values. Only the
     * sender address is updated.
     */
    @Override
    public void onSelected(String... bean) {
        String provice = bean[0];
        String city = bean[1];
        String area = bean[2];
        deliveryOrder.senderRegionView.setText((provice + city + area));
        deliveryOrder.detail.getCargo().setProvince(provice);
        deliveryOrder.detail.getCargo().setCity(city);
        deliveryOrder.detail.getCargo().setCounty(area);
    }
}
