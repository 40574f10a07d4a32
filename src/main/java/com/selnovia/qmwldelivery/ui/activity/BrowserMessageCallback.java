/*
 * Handler callback that reloads the browser page for every message it receives and ignores the
 * message contents.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.os.Handler;
import android.os.Message;

class BrowserMessageCallback implements Handler.Callback {

    final IBrower browser;

    BrowserMessageCallback(IBrower browser) {
        this.browser = browser;
    }

    @Override
    public boolean handleMessage(Message msg) {
        browser.loadPage();
        // Returning false lets the Handler's own handleMessage run after this one as well.
        return false;
    }
}
