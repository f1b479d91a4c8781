package app.reward.dialog;

import sdk.core.impl.download.DownloadListener;
import adv.report.AdvReporter;

import com.brasaren.api.util.ApkUtil;

import java.io.File;

public class DownloadCallback implements DownloadListener {
    public final File apkFile;
    public final String adId;
    public final String appTitle;
    public final String trackingSource;
    public final String gameName;
    public  final RewardDownloadDialog  owner;

    public DownloadCallback(
            RewardDownloadDialog rewardDownloadDialog,
            String adId,
            String appTitle,
            String trackingSource,
            String gameName,
            File apkFile) {

        super();
        owner = rewardDownloadDialog;
        this.adId = adId;
        this.appTitle = appTitle;
        this.trackingSource = trackingSource;
        this.gameName = gameName;
        this.apkFile =  apkFile;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onProgress(int progress) {
        if (progress == 100) {
            AdvReporter.reportEvent(owner.activity, this.adId, this.appTitle, this.trackingSource, 2, this.gameName);
            //安装
            if (owner.activity != null) {
                ApkUtil.installApk(owner.activity, String.valueOf(owner.activity.getPackageName()) + ".hrFileProvider", this.apkFile);
            }
        }
    }
}
