/*
 * Prepares and shows the update dialog from the data found by UpdateCheckCallback. It builds a
 * fresh UpdateConfig and fills the shared DownloadManager. It then checks the download address,
 * the APK name and the icon in that order. Only when all checks pass does it create the
 * UpdateDialog and post a ShowDialogRunnable; a failed check logs an error and shows nothing.
 */
package app.update.download;

import ads.common.util.ResourceIdResolver;

import adv.cache.MainThreadPoster;

import android.content.Context;
import android.text.TextUtils;

import app.update.ui.UpdateConfig;
import app.update.ui.UpdateDialog;

import com.brasaren.api.util.FileUtil;
import com.brasaren.api.util.HRLogUtil;

public final class UpdateInfoRunnable implements Runnable {
    public final Context context;
    public final String url;
    public final String text;
    public final String versionName;
    public final String apkName;

    public UpdateInfoRunnable(final Context context,
                              final String url,
                              final String text,
                              final String versionName,
                              final String apkName) {
        this.context = context;
        this.url = url;
        this.text = text;
        this.versionName = versionName;
        this.apkName = apkName;
    }

    @Override
    public void run() {
        // 弹窗配置
        UpdateConfig config = new UpdateConfig();
        config.autoDismiss = true;
        config.progressColor = -1;
        config.dialogEnabled = true;
        // Stays false unless every check below passes.
        boolean build = false;
        config.showProgress = false;
        // Forced mode reaches the dialog here, because UpdateDialog copies ignoreBack into its
        // forceUpdate.
        config.ignoreBack = UpdateFlags.forceUpdate;

        // Overwritten on every run; UpdateDialog is later built with this context.
        DownloadManager.appContext = context;
        // Double-checked creation keeps one shared manager; later runs reuse it and overwrite its
        // fields.
        if (DownloadManager.instance == null) {
            synchronized (DownloadManager.class) {
                if (DownloadManager.instance == null) {
                    DownloadManager.instance = new DownloadManager();
                }
            }
        }
        DownloadManager manager = DownloadManager.instance;
        manager.apkName = apkName;
        manager.apkUrl = url;
        // Looks up the launcher icon by resource name in the app's own package.
        manager.smallIcon = context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName());
        manager.config = config;
        manager.title = versionName;
        manager.description = text;

        // 校验参数
        if (TextUtils.isEmpty(manager.apkUrl)) {
            HRLogUtil.e("DownloadManager,apkUrl can not be empty!");
        } else if (TextUtils.isEmpty(manager.apkName)) {
            HRLogUtil.e("DownloadManager,apkName can not be empty!");
        } else if (!manager.apkName.endsWith(".apk")) {
            HRLogUtil.e("DownloadManager,apkName must endsWith .apk!");
        } else {
            // cacheDirectory is assigned only once the address and name checks have passed.
            manager.cacheDirectory = FileUtil.getCacheDirectory(DownloadManager.appContext).getPath();
            if (manager.smallIcon != -1) {
                // The authority that UpdateDialog later passes to ApkUtil.installApk.
                ResourceIdResolver.fileProviderAuthority = DownloadManager.appContext.getPackageName() + ".hrFileProvider";
                if (manager.config == null) {
                    manager.config = new UpdateConfig();
                }
                build = true;
            } else {
                HRLogUtil.e("DownloadManager,smallIcon can not be empty!");
            }
        }

        // 显示对话框
        if (build) {
            // Must follow the field assignments above, because the UpdateDialog constructor reads
            // DownloadManager.instance and its config.
            manager.dialog = new UpdateDialog(DownloadManager.appContext);
            MainThreadPoster.getInstance().handler.post(new ShowDialogRunnable(manager));
        }
    }
}
