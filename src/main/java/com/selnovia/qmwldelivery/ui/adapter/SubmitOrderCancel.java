/*
 * Cancel handler for SubmitOrderClick's prompt; its empty onCancel means declining sends no code
 * "7".
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class SubmitOrderCancel implements ConfirmDialogs.CancelCallback{

    final SubmitOrderClick parent;

    SubmitOrderCancel(SubmitOrderClick parent) {

        this.parent = parent;
    }

    @Override
    public void onCancel() {


    }
}
