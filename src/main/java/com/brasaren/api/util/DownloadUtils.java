/*
 * Each instance is one download, started by its constructor: it signals the listener, posts a
 * notification and hands itself to OkhttpNetwork as the progress sink. Progress updates the
 * notification. At 100 it marks the notification done and hands completion and installation to the
 * main-thread handler.
 */
package com.brasaren.api.util;

import android.content.Context;

import com.brasaren.api.common.net.OkhttpNetwork;

import java.io.File;

import adv.cache.MainThreadPoster;
import adv.callback.DownloadStateListener;
import sdk.core.impl.download.DownloadListener;

/**
 * Downloads a game's APK into the cache as name.apk, tells the listener of the start and, on the
 * main thread, of the completion, then installs it. Its notification, titled with the game's name,
 * shows the progress and the end.
 */
public class DownloadUtils implements DownloadListener {
    public final Context context;
    public final String title;
    public final File apkFile;
    public final DownloadStateListener listener;
    public final DownloadNotification notification;

    public DownloadUtils(Context context, String url, String name, String title, DownloadStateListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
        // A name already ending in .apk is kept, so "game" and "game.apk" both give game.apk in
        // the hrDownload cache folder.
        this.apkFile = new File(FileUtil.getCacheDir(context, "hrDownload"), name.endsWith(".apk") ? name : name + ".apk");
        listener.onDownloadStart();
        // The id is the file name's hash, so downloading the same name again replaces its
        // notification.
        notification = new DownloadNotification(context, apkFile.getName().hashCode(), context.getApplicationInfo().icon, title, null);
        OkhttpNetwork.DownloadFile(url, apkFile, this);
    }

    @Override
    public void onProgress(int progress) {
        notification.progress(progress);
        if (progress == 100) {
            notification.end(true);
            // Posted so that the listener and the installer start run on the main thread, whatever
            // thread reports progress.
            MainThreadPoster.getInstance().handler.post(() -> {
                listener.onDownloadComplete();
                ApkUtil.installApk(context, context.getPackageName() + ".hrFileProvider", apkFile);
            });
        }
    }

    @Override
    public void onError(String message) {
        HRLogUtil.e("download of " + title + " failed: " + message);
        notification.end(false);
    }
}
