/*
 * Waits for a reward ad's APK download to reach 100, then opens the installer through the app's
 * hrFileProvider authority and reports event 2 with the ad's identifiers; bottom-click events are
 * only logged.
 */
package com.brasaren.api.video.view;

import adv.report.AdvReporter;

import sdk.core.internal.download.DownloadListener;

import android.util.Log;

import com.brasaren.api.util.ApkUtil;

import java.io.File;

/**
 * Installs the reward video ad's APK once downloaded and reports the download (event 2).
 */
public class RewardApkInstallCallback implements DownloadListener {
    public final HRRewardVideoAdView adView;
    public final File apkFile;

    public RewardApkInstallCallback(HRRewardVideoAdView view, File apkFile) {
        this.adView = view;
        this.apkFile = apkFile;
    }

    @Override
    public void onDownloadProgress(int progress) {
        // Lower progress values do nothing, so nothing here shows progress.
        if (progress == 100) {
            ApkUtil.installApk(adView.getContext(), adView.getContext().getPackageName() + ".hrFileProvider", apkFile);
            // Reported right after the installer is started, not after installation finishes.
            AdvReporter.reportEvent(adView.getContext(), adView.adInfo.productId, adView.adInfo.advId, adView.adInfo.planId, 2, adView.adInfo.gameName);
        }
    }

    @Override
    public void onClickBottomEvent(String logData) {
        Log.i("HRRewardVideoAdView", "clickBottomEvent:" + logData);
    }
}
