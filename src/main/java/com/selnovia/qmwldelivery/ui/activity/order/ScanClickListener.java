package com.selnovia.qmwldelivery.ui.activity.order;

import android.content.Intent;
import android.view.View;

import com.selnovia.qmwldelivery.ui.activity.Scaner;

class ScanClickListener implements View.OnClickListener {
    final Search search;

    ScanClickListener(Search search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        // Opens the scanner with startActivity, so this screen receives no result from it.
        search.startActivity(new Intent(search, Scaner.class));
    }
}
