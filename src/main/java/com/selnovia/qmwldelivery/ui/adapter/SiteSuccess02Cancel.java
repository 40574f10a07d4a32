package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class SiteSuccess02Cancel implements ConfirmDialogs.CancelCallback{

    final SiteSuccess02Click parent;

    SiteSuccess02Cancel(SiteSuccess02Click parent) {

        this.parent = parent;
    }

    @Override
    public void onCancel() {


    }
}
