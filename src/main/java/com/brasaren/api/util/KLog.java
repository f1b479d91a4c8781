/*
 * Only an error level is offered, under the KLog tag.
 */
package com.brasaren.api.util;

import android.util.Log;

/**
 * Network and debug log lines. Any value is logged through its String.valueOf.
 */
public class KLog {
    public static final String TAG = "KLog";

    public static void e(Object msg) {
        // A null msg is logged as the text null rather than failing.
        Log.e(TAG, String.valueOf(msg));
    }
}
