package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class SiteSuccess03Cancel implements ConfirmDialogs.CancelCallback{

    final SiteSuccess03Click parent;

    SiteSuccess03Cancel(SiteSuccess03Click parent) {

        this.parent = parent;
    }

    @Override
    public void onCancel() {


    }
}
