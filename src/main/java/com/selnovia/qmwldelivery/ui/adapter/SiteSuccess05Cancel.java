package com.selnovia.qmwldelivery.ui.adapter;

import app.toast.ConfirmDialogs;

class SiteSuccess05Cancel implements ConfirmDialogs.CancelCallback{

    final SiteSuccess05Click parent;

    SiteSuccess05Cancel(SiteSuccess05Click parent) {

        this.parent = parent;
    }

    @Override
    public void onCancel() {

    }
}
