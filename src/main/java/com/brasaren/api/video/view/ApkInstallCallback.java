/*
 * Installs the APK that HRFullScreenVideoAdView downloaded once the download finishes, then
 * reports an event using that view's ad info as it stands at that moment.
 */
package com.brasaren.api.video.view;

import adv.report.AdvReporter;

import sdk.core.internal.download.DownloadListener;

import android.util.Log;

import com.brasaren.api.util.ApkUtil;

import java.io.File;

public class ApkInstallCallback implements DownloadListener {
    public final HRFullScreenVideoAdView adView;
    public final File apkFile;

    public ApkInstallCallback(HRFullScreenVideoAdView view, File apkFile) {
        this.adView = view;
        this.apkFile = apkFile;
    }

    @Override
    public void onDownloadProgress(int progress) {
        // Only a progress value of exactly 100 triggers install and report, so a download that
        // never reaches 100 installs nothing; the FileProvider authority comes from the host
        // package name.
        if(progress == 100){
            ApkUtil.installApk(adView.getContext(),adView.getContext().getPackageName()+".hrFileProvider",apkFile);
            // Event code 2 is sent here, while installOrDownloadApp sends 1 when the download
            // starts.
            AdvReporter.reportEvent(adView.getContext(),adView.adInfo.productId,adView.adInfo.advId,adView.adInfo.planId,2,adView.adInfo.gameName);
        }
    }

    @Override
    public void onClickBottomEvent(String logData) {
        Log.i("HRFullScreenVideoAdView","clickBottomEvent:" + logData);
    }
}
