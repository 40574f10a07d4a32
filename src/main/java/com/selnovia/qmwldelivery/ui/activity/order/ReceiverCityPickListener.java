/*
 * Copies a city-picker selection into the delivery order's receiver. The label shows the three
 * parts joined, and province, city and area go to the receiver's province, city and county fields.
 */
package com.selnovia.qmwldelivery.ui.activity.order;

/*
* 城市选择
*/
class ReceiverCityPickListener implements com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener {
    final DeliveryOrder deliveryOrder;

    ReceiverCityPickListener(DeliveryOrder deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    @Override
    public void onSelected(String... citySelected) {

        String province = citySelected[0];
        String city = citySelected[1];
        String area = citySelected[2];
        // The parts are joined with no separator, so province A, city B and area C show as "ABC".
        deliveryOrder.recipientRegionView.setText(province + city + area);
        deliveryOrder.detail.getReceiver().setCounty(area);
        deliveryOrder.detail.getReceiver().setCity(city);
        deliveryOrder.detail.getReceiver().setProvince(province);
    }
}
