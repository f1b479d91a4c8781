/*
 * Reads device identifiers and build facts, and puts an activity into immersive full screen.
 */
package com.brasaren.api.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brasaren.api.HRApplication;

public class DeviceUtil {
    /**
     * The IMEI, only with READ_PHONE_STATE granted; null otherwise or when the system refuses it.
     */
    public static String getImei(Context context) {
        // Checked first so the no-permission case returns null without a system call.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            // Recent Android versions throw SecurityException here for ordinary apps even with the
            // permission, hence the catch.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getOaid() {
        // Returns whatever HRApplication holds in oaid at the time of the call; nothing is fetched
        // here.
        return HRApplication.oaid;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Immersive full screen: status and navigation bars hidden until swiped in.
     */
    public static void HideSystemUi(Activity activity) {
        // The LAYOUT flags lay content out as if the bars were hidden, so it doesn't jump when
        // they appear; IMMERSIVE_STICKY lets a swipe show the bars briefly without leaving
        // immersive mode.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
