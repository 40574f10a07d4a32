/*
 * Writes the app's debug and error lines to Android's Log under the tag QMWL, through one shared
 * instance.
 */
package app.toast;

import android.util.Log;

/**
 * Debug log of the app under one tag.
 */
public class Logger {

    static final String TAG = "QMWL";

    static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public void logError(Object error) {
        // A Throwable is logged with its stack trace; String.valueOf turns a null message or value
        // into "null" rather than throwing.
        if (error instanceof Throwable)
            Log.e(TAG, String.valueOf(((Throwable) error).getMessage()), (Throwable) error);
        else
            Log.e(TAG, String.valueOf(error));
    }

    public void logUser(Object user) {
        log("user " + user);
    }
}
