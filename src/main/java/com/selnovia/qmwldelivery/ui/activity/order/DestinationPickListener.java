package com.selnovia.qmwldelivery.ui.activity.order;

import java.util.ArrayList;

/**
 * The destination picker's listener: DestinationSelectListener already puts the picked entry into
 * the order and text_hwtype01.
 */
class DestinationPickListener extends DestinationSelectListener {

    DestinationPickListener(DeliveryOrder order, ArrayList<String> list) {
        super(order, list);
    }
}
