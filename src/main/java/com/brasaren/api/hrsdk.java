/*
 * The SDK's central entry point, reached through a lazily made singleton. init must run first with
 * the game's activity. It keeps that activity for every later call, loads or creates a GUID, sends
 * the start-up events, hooks window-focus changes into EventTracker, and fires the ad-list and
 * update requests. The other methods store user fields through AdSdkManager, forward custom events
 * and open a more-games screen chosen by number.
 */
package com.brasaren.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.brasaren.api.common.net.OkhttpNetwork;
import com.brasaren.api.event.HRSdkEvent;
import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.HRLogUtil;
import com.brasaren.api.util.MetaUtil;
import com.brasaren.api.util.PropertiesUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

import ads.gamepromo.core.MoreGameBannerDialog;
import ads.gamepromo.core.MoreGameBean2Callback;
import ads.gamepromo.core.MoreGameCallback;
import ads.gamepromo.core.MoreGameDialog2;
import ads.gamepromo.ui.AdvManager;
import adv.cache.AdvListCallback;
import adv.report.AdvReporter;
import adv.report.EventTracker;
import adv.report.WindowFocusWatcher;
import app.update.CacheGuid;
import app.update.LaunchParams;
import app.update.download.ActiveParams;
import app.update.download.UpdateCheckCallback;
import common.data.storage.AdSdkManager;

/**
 * The SDK's facade. init starts it once per run; the backends' addresses come from
 * config.properties (AdvServerURL, UpdateCheckURL) and the manifest's meta-data.
 */
public class hrsdk {
    /**
     * volatile for the double-checked locking in getInstance; without it another thread could see
     * a half-built instance.
     */
    public static volatile hrsdk instance;

    public Activity activity;
    /**
     * AdvListCallback writes this on the main thread once the ad list is placed. It stays false if
     * the request fails or the reply is rejected.
     */
    public boolean isInit;
    public String channel;
    public String guid;

    public static hrsdk getInstance() {
        if (instance == null) {
            synchronized (hrsdk.class) {
                if (instance == null) {
                    instance = new hrsdk();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the network, the GUID (kept across starts), the start-up reports, the heartbeat, the
     * ad list and the update check. IsInit turns true when the ad list has arrived.
     */
    public void init(Activity activity) {
        // showMoreGame, sendHRDataCenterEvent and getNotchInScreenHeight all use this activity, so
        // init must come before them.
        this.activity = activity;
        OkhttpNetwork.init();
        channel = MetaUtil.getInstance().getMetaStrOfApplication(activity, "HRChannel");
        // The GUID is kept in the hrsdk preferences, so it is made once per install and reused on
        // later starts; apply saves it in the background.
        SharedPreferences spf = activity.getSharedPreferences("hrsdk", Context.MODE_PRIVATE);
        guid = spf.getString("guid", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            spf.edit().putString("guid", guid).apply();
        }
        // Published before the events below, which read CacheGuid.cacheGuid.
        CacheGuid.cacheGuid = guid;

        HRSdkEvent.sendHRSdkInit(activity, CacheGuid.cacheGuid);
        HRSdkEvent.sendAppLaunchEvent(activity, CacheGuid.cacheGuid);
        AdvReporter.reportGuid(activity);
        EventTracker tracker = EventTracker.getInstance();
        tracker.reportDataCenterEvent(activity, new LaunchParams());
        tracker.reportDataCenterEvent(activity, new ActiveParams());
        tracker.view = activity.getWindow().getDecorView();
        WindowFocusWatcher watcher = new WindowFocusWatcher(tracker, activity);
        tracker.view.getViewTreeObserver().addOnWindowFocusChangeListener(watcher);
        // The focus listener only fires on changes, so a window that already has focus is reported
        // by calling the watcher directly.
        if (tracker.view.hasWindowFocus()) {
            watcher.onWindowFocusChanged(true);
        }

        String advServer = PropertiesUtil.getString(activity, "config.properties", "AdvServerURL");
        JSONObject request = new JSONObject();
        try {
            request.put("code", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same URL also goes to the callback, which logs it with the reply.
        OkhttpNetwork.PostJsonStr(advServer + "/advertisement/getAdvList", request.toString(),
                new AdvListCallback(activity, advServer + "/advertisement/getAdvList"));

        String updateUrl = PropertiesUtil.getString(activity, "config.properties", "UpdateCheckURL");
        try {
            // The host's versionCode goes to UpdateCheckCallback, with its package name plus an
            // underscore and the module name in the query. If the package lookup throws, the check
            // is skipped and only logged.
            int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            OkhttpNetwork.AsyncGetRequest(updateUrl + "?game=" + ApkUtil.getModuleName(activity),
                    new UpdateCheckCallback(activity, activity.getPackageName() + "_", versionCode, updateUrl));
        } catch (PackageManager.NameNotFoundException e) {
            HRLogUtil.e("update check: " + e.getMessage());
        }
    }

    public boolean IsInit() {
        return isInit;
    }

    public String getChannel() {
        return channel;
    }

    public void set_channel(String channel) {
        this.channel = channel;
        // Kept both here and in AdSdkManager. A later init reads the manifest value again and
        // overwrites this field.
        AdSdkManager.put("channel", channel);
    }

    public void set_openid(String openid) {
        AdSdkManager.put("openid", openid);
    }

    public void set_user_register_time(String userRegisterTime) {
        AdSdkManager.put("user_register_time", userRegisterTime);
    }

    public String getGUID() {
        return guid;
    }

    public void sendHRDataCenterEvent(HashMap<String, Object> map) {
        EventTracker.getInstance().reportDataCenterEvent(activity, map);
    }

    /**
     * 1 game list dialog, 2 more-games pager, 3 games page, 4 more-games banner dialog, 5 more-games
     * list dialog (4 and 5 fetch their lists from the backend).
     */
    public void showMoreGame(int ad_switch) {
        // Any other number is only logged.
        switch (ad_switch) {
            case 1:
                AdvManager.showGameList(activity);
                break;
            case 2:
                AdvManager.showBannerAd(activity);
                break;
            case 3:
                AdvManager.showPageAd(activity);
                break;
            case 4:
                // The dialogs for 4 and 5 are made once and reused. Each request hands the dialog,
                // the URL and the activity to its callback.
                if (MoreGameBannerDialog.instance == null) {
                    MoreGameBannerDialog.instance = new MoreGameBannerDialog();
                }
                String url = PropertiesUtil.getString(activity, "config.properties", "AdvServerURL") + "/advertisement/moreGame";
                OkhttpNetwork.Post(url, new MoreGameCallback(MoreGameBannerDialog.instance, url, activity));
                break;
            case 5:
                if (MoreGameDialog2.instance == null) {
                    MoreGameDialog2.instance = new MoreGameDialog2();
                }
                String url2 = PropertiesUtil.getString(activity, "config.properties", "AdvServerURL") + "/advertisement/moreGame2";
                OkhttpNetwork.Post(url2, new MoreGameBean2Callback(MoreGameDialog2.instance, url2, activity));
                break;
            default:
                HRLogUtil.e("showMoreGame: unknown ad_switch " + ad_switch);
        }
    }

    /**
     * The status bar's height, which a notch is part of.
     */
    public int getNotchInScreenHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform dimen status_bar_height; 0 when the name is not found.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
