/*
 * Runs one APK download per start command. It reads the target from DownloadManager's shared
 * instance and builds a DownloadTask that reports back to this service, then runs that task on a
 * single-thread executor. Each report becomes a numbered message to DownloadServiceHandler, the
 * notification tracks percent and the outcome, and a successful download also posts the install.
 */
package com.brasaren.api.SdkIO.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ads.common.util.ResourceIdResolver;

import app.update.callback.DownloadCallback;
import app.update.download.DownloadManager;
import app.update.download.DownloadTask;
import app.update.download.DownloadThreadFactory;

import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.DownloadNotification;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Downloads DownloadManager's apkUrl into its cacheDirectory/apkName on the task's own thread,
 * reports each step to the update callbacks on the main thread, and installs the APK when done.
 * Its notification has the manager's smallIcon, title and description, the progress and the end.
 */
public class DownloadService extends Service implements DownloadCallback {
    public List<DownloadCallback> callbacks;
    public DownloadServiceHandler handler;
    public DownloadNotification notification;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadManager manager = DownloadManager.instance;
        callbacks = manager.config.listeners;
        handler = new DownloadServiceHandler(this);
        notification = new DownloadNotification(this, manager.apkName.hashCode(), manager.smallIcon, manager.title, manager.description);
        DownloadTask task = new DownloadTask(manager.cacheDirectory);
        task.fileName = manager.apkName;
        task.redirectUrl = manager.apkUrl;
        task.callback = this;
        manager.config.downloadTask = task;
        // DownloadThreadFactory receives the task, and the executor runs task.runnable on the one
        // thread it makes.
        Executors.newSingleThreadExecutor(new DownloadThreadFactory(task)).execute(task.runnable);
        // With START_NOT_STICKY the system does not restart the service after the process is
        // killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart() {
        // Message codes sent to the handler: 1 start, 2 progress, 3 success with the file, 4
        // cancel, 5 error with the exception.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onProgress(int max, int progress) {
        // max travels in arg1 and progress in arg2.
        handler.obtainMessage(2, max, progress).sendToTarget();
        if (max > 0) {
            // Computed in long, so 100 times progress cannot overflow int for large files;
            // 52428800 of 104857600 bytes gives 50. A max of 0 skips the notification update.
            notification.progress((int) (100L * progress / max));
        }
    }

    @Override
    public void onSuccess(File apk) {
        notification.end(true);
        // Posted to the same handler before message 3, so the install starts before the success
        // message is handled, using the authority kept in ResourceIdResolver.
        handler.post(() -> ApkUtil.installApk(this, ResourceIdResolver.fileProviderAuthority, apk));
        handler.obtainMessage(3, apk).sendToTarget();
    }

    @Override
    public void onError(Exception e) {
        notification.end(false);
        handler.obtainMessage(5, e).sendToTarget();
    }

    @Override
    public void cancel() {
        handler.sendEmptyMessage(4);
    }
}
