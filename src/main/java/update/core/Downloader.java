/*
 * Starts a package download for the set UpgradeInfo through DownloadManager and passes the
 * listener on to it. The save path goes into AppConfig.apkPath before the download starts.
 * setUpgradeInfo must be called before start, because start reads the URL from it.
 */
package update.core;

import android.content.Context;

import app.toast.AppConfig;

import m.download.DownloadManager;
import m.download.task.DownloadTask;

/**
 * Downloads the upgrade package into AppConfig.DOWNLOAD_PATH and sets AppConfig.apkPath to it.
 */
public class Downloader {

    final Context context;
    DownloadListener listener;
    UpgradeInfo upgradeInfo;

    public interface DownloadListener {
        void onDownloadComplete(int code);

        void onDownloadError(Object error);
    }

    public Downloader(Context context) {
        this.context = context;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void setUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public void start() {
        DownloadTask task = new DownloadTask();
        task.setUrl(upgradeInfo.getUrl());
        task.setSaveDir(AppConfig.DOWNLOAD_PATH);
        // The path is recorded before the download begins, so it is set even if the download later
        // fails.
        AppConfig.apkPath = task.getSaveDir() + task.getFileName();
        DownloadManager.getInstance(context).start(task, listener);
    }
}
