/*
 * Carries the state of one update: the APK address and name, the cache directory, the icon, the
 * texts, the config and the dialog. UpdateInfoRunnable creates a single shared instance lazily,
 * overwrites its fields on each run and sets the static appContext. UpdateDialog then reads the
 * same instance in initView, so these fields must be filled before the dialog is constructed.
 */
package app.update.download;

import android.content.Context;

import app.update.ui.UpdateConfig;
import app.update.ui.UpdateDialog;

/**
 * the download manager
 */
public class DownloadManager {
    /**
     * the download manager instance
     */
    public static DownloadManager instance;
    /**
     * the application context
     */
    public static Context appContext;
    /**
     * the download config
     */
    public UpdateConfig config;
    /**
     * the update dialog
     */
    public UpdateDialog dialog;
    /**
     * The Apk url.
     */
    public String apkUrl;
    /**
     * The Cache path.
     */
    public String cacheDirectory;
    /**
     * The Apk name.
     */
    public String apkName;
    /**
     * The small icon.
     */
    public int smallIcon;
    /**
     * The title.
     */
    public String title;
    /**
     * The description.
     */
    public String description;
    /**
     * the extra text
     */
    public String extraText;
    /**
     * is force install
     */
    public boolean forceInstall;

    /**
     * Instantiates a new Download manager.
     */
    public DownloadManager() {
        apkUrl = "";
        apkName = "";
        // -1 marks an unset icon; UpdateInfoRunnable does not build the dialog while smallIcon is
        // still -1.
        smallIcon = -1;
        title = "";
        description = "";
        extraText = "";
        forceInstall = false;
    }
}
