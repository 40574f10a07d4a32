package com.selnovia.qmwldelivery.ui.activity.order;

import java.util.ArrayList;

/**
 * The destination picker's listener: TimePickListener already puts the picked entry into the
 * order and text_hwtype01.
 */
class DestinationPickListener extends TimePickListener {

    DestinationPickListener(DeliveryOrder order, ArrayList<String> list) {
        super(order, list);
    }
}
