/*
 * Forwards a pull-to-refresh gesture to the browser's refresh method and does not use the layout
 * it is given.
 */
package com.selnovia.qmwldelivery.ui.activity;

import org.cj.layout.PullToRefreshLayout;
import org.cj.layout.PullToRefreshLayout.OnRefreshListener;

class BrowserRefreshListener implements OnRefreshListener {

    final IBrower browser;

    BrowserRefreshListener(IBrower browser) {
        this.browser = browser;
    }

    @Override
    public void onRefresh(PullToRefreshLayout layout) {
        browser.refresh();
    }
}
