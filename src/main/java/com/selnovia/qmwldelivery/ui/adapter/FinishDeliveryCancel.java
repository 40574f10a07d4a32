/*
 * Cancel side of FinishDeliveryClick's prompt: declining does nothing, so no code "4" is sent.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class FinishDeliveryCancel implements ConfirmDialogs.CancelCallback{

    final FinishDeliveryClick parent;

    FinishDeliveryCancel(FinishDeliveryClick parent) {

        this.parent = parent;
    }

    @Override
    public void onCancel() {


    }
}
