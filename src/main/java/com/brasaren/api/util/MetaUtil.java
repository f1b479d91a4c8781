/*
 * Looks up values in the application's manifest meta-data through one shared instance; each call
 * asks PackageManager again, and nothing is cached.
 */
package com.brasaren.api.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest.
 */
public class MetaUtil {
    public static final MetaUtil instance = new MetaUtil();

    public static MetaUtil getInstance() {
        return instance;
    }

    private Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An app with no meta-data, or an unknown package, yields an empty Bundle, so lookups
            // give null instead of throwing.
            return info.metaData == null ? new Bundle() : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /**
     * A missing key gives null; a number is returned as its text.
     */
    public String getMetaStrOfApplication(Context context, String key) {
        Object value = metaData(context).get(key);
        // Other types also go through String.valueOf, so a boolean true gives "true".
        return value == null ? null : String.valueOf(value);
    }

    /**
     * A missing or non-numeric value gives 0.
     */
    public int getMetaIntOfApplication(Context context, String key) {
        Object value = metaData(context).get(key);
        // Only an Integer counts: a value stored as a string, float or boolean also gives 0.
        return value instanceof Integer ? (Integer) value : 0;
    }
}
