/*
 * Checks whether the app's own process is in the foreground by scanning the running-process list
 * for an entry named after the package.
 */
package util;

import android.app.ActivityManager;
import android.content.Context;

public class AndroidUtil {

    /**
     * Whether this app's process is the one in the foreground.
     */
    public static boolean isAppForeground(Context context) {
        for (ActivityManager.RunningAppProcessInfo process : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses())
            if (process.processName.equals(context.getPackageName()))
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // Also reached when no entry matches the package name.
        return false;
    }
}
