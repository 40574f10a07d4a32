package com.selnovia.qmwldelivery.ui.activity;

/**
 * Handles the push message Main was started with, once Main is up.
 */
class MainStartRunnable implements Runnable {
    final Main main;

    MainStartRunnable(Main main) {
        this.main = main;
    }

    @Override
    public void run() {
        main.dispatchPendingMessage();
    }
}
