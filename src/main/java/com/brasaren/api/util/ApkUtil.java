/*
 * Package helpers built on PackageManager and intents: whether a package is installed, this app's
 * label and package name, launching another app, and handing a downloaded APK to the system
 * installer.
 */
package com.brasaren.api.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkUtil {
    public static boolean checkAppInstalled(Context context, String packageName) {
        // A null or empty name answers false without asking PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks for no extra details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * The game's name as the backends know it: the app's package.
     */
    public static String getModuleName(Context context) {
        return context.getPackageName();
    }

    /**
     * Starts the installed app's launcher activity; logs when it has none.
     */
    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            HRLogUtil.e("openApp: no launcher activity in " + packageName);
            return;
        }
        // NEW_TASK is needed because the context may be an Application or service rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hands the APK to the system installer through the FileProvider of the given authority.
     */
    public static void installApk(Context context, String authority, File apkFile) {
        // Throws IllegalArgumentException when apkFile lies outside the paths the provider shares.
        Uri uri = FileProvider.getUriForFile(context, authority, apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, which it could not read by file
        // path.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
