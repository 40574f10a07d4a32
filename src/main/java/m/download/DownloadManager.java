/*
 * Each call to start runs one download on its own new thread and writes it to the task's directory
 * plus file name. report then posts the outcome to the main looper for the listener.
 */
package m.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import m.download.task.DownloadTask;

import update.core.Downloader;

import util.FileUtils;

/**
 * Fetches files on a background thread and reports to the listener, if any, on the main thread.
 */
public class DownloadManager {

    static final DownloadManager instance = new DownloadManager();

    /**
     * The context is not used; every caller gets the same instance.
     */
    public static DownloadManager getInstance(Context context) {
        return instance;
    }

    public void start(final DownloadTask task, final Downloader.DownloadListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The target file is saveDir + fileName, with the file name carrying its
                    // leading '/'.
                    report(listener, FileUtils.download(task.getUrl(), new File(task.getSaveDir() + task.getFileName())));
                } catch (IOException e) {
                    report(listener, e);
                }
            }
        }.start();
    }

    /**
     * An Integer result counts as completion, and anything else, such as the caught IOException,
     * is passed as the error. With no listener nothing is posted.
     */
    void report(final Downloader.DownloadListener listener, final Object result) {
        if (listener != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (result instanceof Integer)
                        listener.onDownloadComplete((Integer) result);
                    else
                        listener.onDownloadError(result);
                }
            });
    }
}
