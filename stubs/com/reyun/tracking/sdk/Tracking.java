/*
 * Stand-in for the Reyun tracking (analytics) SDK: each call is logged with its arguments, one
 * line each, and kept in calls in order. Nothing is sent.
 */
package com.reyun.tracking.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Tracking {
    public static final List<String> calls = new ArrayList<>();

    private static void log(String call) {
        calls.add(call);
        System.out.println("Tracking." + call);
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        log("initWithKeyAndChannelId(" + appKey + "," + channelId + ")");
    }

    public static void setDebugMode(boolean debug) {
        log("setDebugMode(" + debug + ")");
    }

    public static void setEvent(String event) {
        log("setEvent(" + event + ")");
    }

    public static void setRegisterWithAccountID(String accountId) {
        log("setRegisterWithAccountID(" + accountId + ")");
    }

    public static void setLoginSuccessBusiness(String accountId) {
        log("setLoginSuccessBusiness(" + accountId + ")");
    }

    public static void setAdShow(String advertiser, String adFormat, String success) {
        log("setAdShow(" + advertiser + "," + adFormat + "," + success + ")");
    }

    public static void setAdClick(String advertiser, String adId) {
        log("setAdClick(" + advertiser + "," + adId + ")");
    }

    public static void setAppDuration(long duration) {
        log("setAppDuration(" + duration + ")");
    }

    public static void exitSdk() {
        log("exitSdk()");
    }
}
