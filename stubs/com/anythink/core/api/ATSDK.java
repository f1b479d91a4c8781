/*
 * Stand-in for the TopOn (AnyThink) ad SDK's entry point. No ad network is reached: the SDK's ad
 * classes here answer loads and shows themselves. It only keeps what it is given.
 */
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public class ATSDK {
    public static boolean networkLogDebug;
    public static Map<String, Object> customMap;
    public static String appId;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap = map;
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
    }
}
