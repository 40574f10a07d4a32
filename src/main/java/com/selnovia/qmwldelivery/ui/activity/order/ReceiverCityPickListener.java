package com.selnovia.qmwldelivery.ui.activity.order;

/*
* 城市选择
*/
class ReceiverCityPickListener implements com.lljjcoder.citypickerview.widget.a_2.b_2 {
    final DeliveryOrder deliveryOrder;

    ReceiverCityPickListener(DeliveryOrder deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    /**
     * Expects at least three values in province, city, area order, or indexing throws. The label
     * joins them with no separator.
     */
    @Override
    public void a(String... bean) {

        String provice = bean[0];
        String city = bean[1];
        String area = bean[2];
        deliveryOrder.receiverAddressText.setText(provice + city + area);
        deliveryOrder.orderInfo.getReceiverAddress().setArea(area);
        deliveryOrder.orderInfo.getReceiverAddress().setCity(city);
        deliveryOrder.orderInfo.getReceiverAddress().setProvince(provice);
    }
}
