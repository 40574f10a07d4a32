package com.selnovia.qmwldelivery.ui.activity.order;

class SenderCityPickListener implements com.lljjcoder.citypickerview.widget.a_2.b_2 {
    final DeliveryOrder deliveryOrder;

    SenderCityPickListener(DeliveryOrder deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    /**
     * Same layout as the receiver picker: province, city, area, at least three values. Only the
     * sender address is updated.
     */
    @Override
    public void a(String... bean) {
        String provice = bean[0];
        String city = bean[1];
        String area = bean[2];
        deliveryOrder.senderAddressText.setText((provice + city + area));
        deliveryOrder.orderInfo.getSenderAddress().setProvince(provice);
        deliveryOrder.orderInfo.getSenderAddress().setCity(city);
        deliveryOrder.orderInfo.getSenderAddress().setArea(area);
    }
}
