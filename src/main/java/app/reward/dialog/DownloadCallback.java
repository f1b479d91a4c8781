/*
 * Download listener for one ad APK, carrying the ad ids and the target file. When progress reaches
 * 100 it reports event type 2 and, if the dialog still has an Activity, starts installing the file
 * through a FileProvider authority made of the app package name plus a fixed suffix. Errors are
 * ignored.
 */
package app.reward.dialog;

import sdk.core.impl.download.DownloadListener;
import adv.report.AdvReporter;

import com.brasaren.api.util.ApkUtil;

import java.io.File;

public class DownloadCallback implements DownloadListener {
    public final File apkFile;
    public final String productId;
    public final String advId;
    public final String planId;
    public final String gameName;
    public  final RewardDownloadDialog  owner;

    public DownloadCallback(
            RewardDownloadDialog rewardDownloadDialog,
            String productId,
            String advId,
            String planId,
            String gameName,
            File apkFile) {

        super();
        owner = rewardDownloadDialog;
        this.productId = productId;
        this.advId = advId;
        this.planId = planId;
        this.gameName = gameName;
        this.apkFile =  apkFile;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onProgress(int progress) {
        // Only a value of exactly 100 triggers this; if it is reported twice, report and install
        // both repeat.
        if (progress == 100) {
            // The report is sent even when owner.activity is null; only the install is guarded.
            AdvReporter.reportEvent(owner.activity, this.productId, this.advId, this.planId, 2, this.gameName);
            //安装
            if (owner.activity != null) {
                ApkUtil.installApk(owner.activity, owner.activity.getPackageName() + ".hrFileProvider", this.apkFile);
            }
        }
    }
}
