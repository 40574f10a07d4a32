/*
 * Fills in the sender's region from a city-picker selection in the same way as the receiver
 * listener, writing to senderRegionView and the sender record.
 */
package com.selnovia.qmwldelivery.ui.activity.order;

class SenderCityPickListener implements com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener {
    final DeliveryOrder deliveryOrder;

    SenderCityPickListener(DeliveryOrder deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    @Override
    public void onSelected(String... citySelected) {
        // Indexes 0, 1 and 2 are province, city and area, and area is stored as the sender's
        // county.
        String province = citySelected[0];
        String city = citySelected[1];
        String area = citySelected[2];
        deliveryOrder.senderRegionView.setText((province + city + area));
        deliveryOrder.detail.getSender().setProvince(province);
        deliveryOrder.detail.getSender().setCity(city);
        deliveryOrder.detail.getSender().setCounty(area);
    }
}
