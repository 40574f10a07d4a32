/*
 * Cancel handler for StartDeliveryClick's prompt; its empty onCancel means declining sends no code
 * "2".
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class StartDeliveryCancel implements ConfirmDialogs.CancelCallback{

    final StartDeliveryClick parent;

    StartDeliveryCancel(StartDeliveryClick parent) {

        this.parent = parent;
    }

    @Override
    public void onCancel() {


    }
}
