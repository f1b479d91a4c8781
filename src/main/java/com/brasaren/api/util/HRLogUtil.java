/*
 * Debug, info and error levels pass straight to android.util.Log; filtering on TAG gathers all of
 * them.
 */
package com.brasaren.api.util;

import android.util.Log;

/**
 * The SDK's log lines, all under one tag.
 */
public class HRLogUtil {
    public static final String TAG = "HRSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
