/*
 * Runnable that, when run, finishes every activity the given application has registered.
 */
package app;

class ApplicationFinisher implements Runnable {

    final MyApplication application;

    ApplicationFinisher(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        application.finishAllActivities();
    }
}
