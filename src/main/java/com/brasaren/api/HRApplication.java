/*
 * Application base that publishes itself in a static field for the SDK's helpers. It starts the
 * OAID lookup through MiitHelper, which reports back through the OaidCallback this class
 * implements.
 */
package com.brasaren.api;

import android.app.Application;

import app.update.oaid.MiitHelper;

/**
 * The SDK's application base: keeps the Application for the SDK's static helpers and asks the
 * device-identifier SDK for the OAID at start.
 */
public class HRApplication extends Application implements MiitHelper.OaidCallback {
    public static Application Application;
    public static String oaid;
    public static boolean isSupportOaid = true;
    public static int oaidErrorCode;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else runs, because helpers such as AdvInfo's cache paths read this
        // field.
        Application = this;
        new MiitHelper(this).loadDeviceIds(this);
    }

    public static void setIsSupportOaid(boolean isSupport) {
        isSupportOaid = isSupport;
    }

    /**
     * Records both the support flag and the error code given with it.
     */
    public static void setIsSupportOaid(boolean isSupport, int errorCode) {
        isSupportOaid = isSupport;
        oaidErrorCode = errorCode;
    }
}
