/*
 * Cancel handler for MoveToExceptionClick's prompt; its empty onCancel means declining sends no
 * code.
 */
package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class MoveToExceptionCancel implements ConfirmDialogs.CancelCallback{

    final MoveToExceptionClick parent;

    MoveToExceptionCancel(MoveToExceptionClick parent) {

        this.parent = parent;
    }

    @Override
    public void onCancel() {

    }
}
