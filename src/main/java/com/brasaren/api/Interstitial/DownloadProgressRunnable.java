/*
 * Applies one download progress value to the interstitial's button on the main thread. Values
 * other than 100 show a percentage from a string resource looked up by name. At 100 it verifies
 * the file's MD5 and either resets the button to the download step or moves it to the install
 * step. On the install step it reports completion and launches installation through the app's file
 * provider.
 */
package com.brasaren.api.Interstitial;

import adv.report.AdvReporter;

import android.content.Context;
import android.text.TextUtils;

import com.brasaren.api.util.ApkUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DownloadProgressRunnable implements Runnable {

    public final DownloadProgressListener listener;
    public final int progress;

    public DownloadProgressRunnable(DownloadProgressListener listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Only exactly 100 counts as finished; a value such as 42 sets the bar to 42 and formats
        // the percent string with 42.
        if (progress != 100) {
            listener.clickListener.activity.downloadButton.setProgress(progress);
            Context context = listener.clickListener.activity.context;
            listener.clickListener.activity.downloadButton.setText(String.format(
                    context.getResources().getString(
                            context.getResources().getIdentifier("hrsdk_download_percent", "string", context.getPackageName())
                    )
                    , progress));
        } else {
            // A mismatching or unreadable file is deleted and the button is re-enabled at the
            // download step, so a retry fetches the file afresh.
            if (!matchesMd5(listener.clickListener.activity.apkFile, listener.clickListener.activity.md5)) {
                listener.clickListener.activity.apkFile.delete();
                listener.clickListener.activity.downloadButton.setProgress(0);
                listener.clickListener.activity.downloadButton.setText(listener.clickListener.activity.stepText[2]);
                listener.clickListener.activity.downloadButton.setEnabled(true);
                return;
            }
            listener.clickListener.activity.downloadButton.setProgress(100);
            // This text equals stepText[1], so a later click takes DownloadClickListener's install
            // branch.
            listener.clickListener.activity.downloadButton.setText("立即安装");
            listener.clickListener.activity.downloadButton.setEnabled(true);
            // Event code 2 marks a finished download, following code 1, which is sent when the
            // download button is clicked.
            AdvReporter.reportEvent(listener.clickListener.activity.context,
                    listener.clickListener.activity.productId,
                    listener.clickListener.activity.advId,
                    listener.clickListener.activity.planId,
                    2,
                    listener.clickListener.activity.gameName);
            // The authority is the host package name plus ".hrFileProvider", the same one
            // DownloadClickListener uses.
            ApkUtil.installApk(listener.clickListener.activity.context,
                    listener.clickListener.activity.context.getPackageName() + ".hrFileProvider",
                    listener.clickListener.activity.apkFile);
        }
    }

    /**
     * Same check as in DownloadClickListener: an empty expected hash passes; otherwise the
     * lowercase hex MD5 must equal the trimmed expectation, ignoring case.
     */
    private static boolean matchesMd5(File file, String expected) {
        if (TextUtils.isEmpty(expected)) {
            return true;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }
}
