/*
 * Wraps one Notification.Builder and its id. The constructor posts it at 0%, progress() reposts
 * only on a changed percent, and end() swaps the text and lets the user dismiss it.
 */
package com.brasaren.api.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * One download's notification in the shade: titled with what is downloaded, its progress while it
 * runs, then its end (下载完成 or 下载失败). Posted on the SDK's download channel (API 26+).
 */
public class DownloadNotification {
    public static final String CHANNEL_ID = "hrsdk_download";

    public final NotificationManager manager;
    public final Notification.Builder builder;
    public final int id;
    /**
     * Starts at -1 so the constructor's progress(0) always differs and posts the first
     * notification.
     */
    public int percent = -1;

    public DownloadNotification(Context context, int id, int smallIcon, String title, String text) {
        this.id = id;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel id again still leaves one channel, so each download may
            // call this.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Ongoing keeps the notification from being swiped away mid-download; alerting once stops
        // each update from sounding again.
        builder.setSmallIcon(smallIcon).setContentTitle(title).setContentText(text).setOngoing(true).setOnlyAlertOnce(true);
        progress(0);
    }

    /**
     * Shows the percent done; the same percent again posts nothing.
     */
    public void progress(int percent) {
        if (percent != this.percent) {
            this.percent = percent;
            // Max 100 with determinate progress, so percent is read as 0 to 100.
            manager.notify(id, builder.setProgress(100, percent, false).build());
        }
    }

    /**
     * Ends the download where its progress stands: 下载完成 or 下载失败.
     */
    public void end(boolean done) {
        // Reuses the same builder and id, so the progress bar stays as last set and the entry is
        // replaced, not added; autoCancel removes it on tap.
        manager.notify(id, builder.setContentText(done ? "下载完成" : "下载失败").setOngoing(false).setAutoCancel(true).build());
    }
}
