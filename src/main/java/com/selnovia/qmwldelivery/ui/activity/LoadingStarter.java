package com.selnovia.qmwldelivery.ui.activity;

/**
 * Starts the splash work: the version check, which then leads to auto-login.
 */
class LoadingStarter implements Runnable {
    final Loading loading;

    LoadingStarter(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void run() {
        loading.reloadData(false);
    }
}
