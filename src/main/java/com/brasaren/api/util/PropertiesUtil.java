/*
 * Reads one key from a properties file in the app's assets, opening and parsing the whole file
 * again on every call.
 */
package com.brasaren.api.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class PropertiesUtil{
    public static String getString(Context context, String filename, String key) {
        // Stays empty only when reading fails; a key missing from the file gives null from
        // getProperty instead.
        String value = "";
        Properties p = new Properties();
        try (InputStream in = context.getAssets().open(filename)) {
            BufferedReader bf = new BufferedReader(new InputStreamReader(in));
            p.load(bf);
            value = p.getProperty(key);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }
}
