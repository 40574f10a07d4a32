package app.toast;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public class AppConfig {

    static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/qmwl";

    public static final String DOWNLOAD_PATH = ROOT + "/download";

    public static final String imageDir = ROOT + "/image";

    /**
     * The upgrade package; Downloader sets it to the file it saves.
     */
    public static String apkPath;

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
