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
        // Request code 0: Search.onActivityResult puts the scanned text into the search box.
        search.startActivityForResult(new Intent(search, Scaner.class), 0);
    }
}
