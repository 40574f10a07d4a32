package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class SiteSuccess07Cancel implements ConfirmDialogs.CancelCallback{

    final SiteSuccess07Click parent;

    SiteSuccess07Cancel(SiteSuccess07Click parent) {

        this.parent = parent;
    }

    @Override
    public void onCancel() {


    }
}
