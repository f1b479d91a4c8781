/*
 * Receives progress for an APK download started by AdvType2ButtonClickListener. At 100 it opens
 * the install flow through the "<host package>.hrFileProvider" FileProvider authority, then
 * reports event type 2 with the ids captured at click time. Download errors are ignored, and
 * nothing here touches the disabled button.
 */
package ads.gamepromo.ui;

import adv.report.AdvReporter;

import com.brasaren.api.util.ApkUtil;

import java.io.File;

import sdk.core.impl.download.DownloadListener;

public class ButtonApkInstallCallback implements DownloadListener {
    /**
     * Reached only for owner.activity.activityContext, the context used for installing and
     * reporting.
     */
    public final AdvType2ButtonClickListener owner;
    public final File apkFile;
    public final String productId;
    public final String advId;
    public final String planId;
    public final String advName;
    public ButtonApkInstallCallback(AdvType2ButtonClickListener advType2ButtonClickListener, File file, String productId, String advId, String planId, String advName) {
        owner = advType2ButtonClickListener;
        this.apkFile = file;
        this.productId = productId;
        this.advId = advId;
        this.planId = planId;
        this.advName = advName;
    }

    @Override
    public void onProgress(int progress) {
        // Install and report run only when progress is exactly 100.
        if (progress == 100) {
            ApkUtil.installApk(owner.activity.activityContext, owner.activity.activityContext.getPackageName() + ".hrFileProvider", apkFile);
            AdvReporter.reportEvent(owner.activity.activityContext, productId, advId, planId,2,advName);
        }
    }

    @Override
    public void onError(String err) {
    }
}
