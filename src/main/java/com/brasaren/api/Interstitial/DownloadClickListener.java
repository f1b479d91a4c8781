/*
 * Drives the interstitial's download button as a three-step state machine keyed on the button's
 * current text. The steps are: open the installed app, install a cached APK after an MD5 check, or
 * start a download. Download progress comes back through DownloadProgressListener. All state is
 * read from and written to the owning activity's public fields.
 */
package com.brasaren.api.Interstitial;

import android.text.TextUtils;
import android.view.View;

import adv.report.AdvReporter;

import com.brasaren.api.common.net.OkhttpNetwork;
import com.brasaren.api.util.ApkUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DownloadClickListener implements View.OnClickListener {
    public final HRInterstitialActivity activity;

    public DownloadClickListener(HRInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text must equal a stepText entry exactly; any other text falls to the download
        // branch.
        if (activity.downloadButton.getText().equals(activity.stepText[0])) {
            ApkUtil.openApp(activity.context, activity.packageName);
        } else if (activity.downloadButton.getText().equals(activity.stepText[1])) {
            if (matchesMd5(activity.apkFile, activity.md5)) {
                ApkUtil.installApk(activity.context, activity.context.getPackageName() + ".hrFileProvider", activity.apkFile);
            } else {
                // A mismatching file is removed and the button is reset to the download step, so
                // the next click downloads it again.
                activity.apkFile.delete();
                activity.downloadButton.setText(activity.stepText[2]);
            }
        } else {
            // DownloadProgressRunnable re-enables the button once progress reaches 100, so taps in
            // between cannot start a second download.
            activity.downloadButton.setEnabled(false);
            if (!(TextUtils.isEmpty(activity.productId) ||
                    TextUtils.isEmpty(activity.advId))) {
                //点击下载，汇报数据
                AdvReporter.reportEvent(activity.context, activity.productId, activity.advId, activity.planId, 1,
                        activity.gameName);
            }
            OkhttpNetwork.DownloadFile(activity.url, activity.apkFile, new DownloadProgressListener(this));
        }
    }

    /**
     * Returns true when no expected hash is given. Otherwise it hex-encodes the file's MD5 and
     * compares it, ignoring case, with the trimmed expectation: 16 bytes give 32 lowercase
     * characters, and byte 0x0a becomes "0a". A read failure, including a missing file, yields
     * false.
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
