package com.galmelor.hr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.brasaren.api.common.net.OkhttpNetwork;
import com.brasaren.api.hrsdk;
import com.brasaren.api.util.FileUtil;
import com.brasaren.api.util.MD5Util;
import com.reyun.tracking.sdk.Tracking;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import ads.gamepromo.ui.AdvManager;
import adv.cache.AdvCache;
import adv.report.EventTracker;
import backend.AdServer;
import common.data.storage.AdSdkManager;

/**
 * Starts the backend stand-in and the app's static state afresh for each test, and settles the
 * main looper together with OkHttp's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AdServer server;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AdServer.start(new File("stubs/backend"));
        hrsdk.instance = null;
        EventTracker.instance = null;
        AdvCache.instance = null;
        AdvCache.gameListFlags = new ArrayList<>();
        AdvCache.advType2Flags = new ArrayList<>();
        AdvCache.moreGameFlags = new ArrayList<>();
        AdvCache.interstitialFlags = new ArrayList<>();
        AdvCache.fullScreenFlags = new ArrayList<>();
        AdvManager.rewardAdvs.clear();
        AdvManager.rewardAdvIds.clear();
        AdvManager.indexOfShowReward = 0;
        AdvManager.interstitialAdvs = null;
        AdvManager.fullScreenAdvs = null;
        AdvManager.interstitialNeedLoad = true;
        AdvManager.fullScreenNeedLoad = true;
        AdSdkManager.params.clear();
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        Tracking.calls.clear();
        AppActivity.activity = null;
        AppActivity.nativeAdView = null;
        // The host's media info for the ad video, wherever the SDK caches it.
        String md5 = server.ads.get(6).getAsJsonObject().get("md5").getAsString();
        for (String dir : new String[]{"hrFullScreenVideo", "hrRewardVideo"}) {
            File video = new File(FileUtil.getCacheDir(context, dir), MD5Util.getStrMD5(md5));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(15000, 0));
        }
    }

    @After
    public void stopBackend() {
        settle();
        server.stop();
    }

    /**
     * Runs the main looper and waits for OkHttp's calls until both are quiet.
     */
    protected void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = OkhttpNetwork.okHttpClient_PostJsonStr != null
                    && OkhttpNetwork.okHttpClient_PostJsonStr.dispatcher().runningCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            sleep(30);
        }
    }

    protected void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Android starts the app: the launcher activity, its permissions granted as a user taps Allow.
     */
    protected AppActivity launch() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        activity.onRequestPermissionsResult(1002, permissions, results);
        settle();
        return activity;
    }

    protected Activity nextStartedActivity(Activity from, Class<? extends Activity> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static int granted() {
        return PackageManager.PERMISSION_GRANTED;
    }
}
