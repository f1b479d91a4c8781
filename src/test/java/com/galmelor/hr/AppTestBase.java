/*
 * A shared Robolectric fixture. Before each test it starts the HTTP server from the files under
 * stubs/backend, resets every static the SDK and the app keep, and registers media info for the
 * cached ad video; after each test it drains pending network work and stops the server. Subclasses
 * call launch to start the app, settle to let requests finish, and advance to move the main
 * looper's clock. Any new static state must be added to this reset, or one test's leftovers leak
 * into the next.
 */
package com.galmelor.hr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.brasaren.api.hrsdk;
import com.brasaren.api.util.FileUtil;
import com.brasaren.api.util.MD5Util;
import com.reyun.tracking.sdk.Tracking;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
    protected ActivityController<AppActivity> controller;

    @Before
    public void startBackend() throws Exception {
        // The Robolectric application; file paths and system services below are resolved through
        // it.
        context = RuntimeEnvironment.getApplication();
        // Each test gets its own server, and the tests read its recorded hits by path.
        server = AdServer.start(new File("stubs/backend"));
        // Nulling the singletons and replacing the flag lists makes each test begin with an SDK
        // that is not yet initialised, which BackendTest checks first.
        hrsdk.instance = null;
        EventTracker.instance = null;
        AdvCache.instance = null;
        AdvCache.gameListFlags = new ArrayList<>();
        AdvCache.advType2Flags = new ArrayList<>();
        AdvCache.moreGameFlags = new ArrayList<>();
        AdvCache.interstitialFlags = new ArrayList<>();
        AdvCache.fullScreenFlags = new ArrayList<>();
        // The reward collections are cleared in place, while the interstitial and full-screen
        // lists are nulled and their NeedLoad flags set to true.
        AdvManager.rewardAdvs.clear();
        AdvManager.rewardAdvIds.clear();
        AdvManager.indexOfShowReward = 0;
        AdvManager.interstitialAdvs = null;
        AdvManager.fullScreenAdvs = null;
        AdvManager.interstitialNeedLoad = true;
        AdvManager.fullScreenNeedLoad = true;
        // The shared SDK params, the evaluated JavaScript and the recorded tracking calls are
        // emptied, so assertions see only this test's activity.
        AdSdkManager.params.clear();
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        Tracking.calls.clear();
        app.update.download.UpdateFlags.forceUpdate = false;
        // FileProvider keeps its roots across tests, each of which has its own cache folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection opens it; getDeclaredField throws
        // NoSuchFieldException if it is missing, which fails every test at setup.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // AppActivity's statics are reset so that a new launch does not see the previous test's
        // activity, ad views or user data.
        AppActivity.activity = null;
        AppActivity.nativeAdView = null;
        AppActivity.openid = null;
        AppActivity.userRegisterTime = null;
        AppActivity.adVisible = false;
        AppActivity.bannerVisible = false;
        AppActivity.interstitialVisible = false;
        // The host's media info for the ad video, wherever the SDK caches it.
        String md5 = server.ads.getAsJsonArray("hr_official").get(6).getAsJsonObject().get("md5").getAsString();
        for (String dir : new String[]{"hrFullScreenVideo", "hrRewardVideo"}) {
            File video = new File(FileUtil.getCacheDir(context, dir), MD5Util.getStrMD5(md5));
            // ShadowMediaPlayer can only prepare a data source it has media info for; here each
            // path reports a 15000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(15000, 0));
        }
    }

    @After
    public void stopBackend() {
        // Settling first lets requests still in flight reach the server before it stops, instead
        // of failing against a closed port.
        settle();
        server.stop();
    }

    protected void settle() {
        StartApp.settleNetwork();
    }

    /**
     * Idles the main looper for the given virtual time, which runs any delayed tasks that fall
     * due, then settles any network work those tasks started.
     */
    protected void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /**
     * A reply as a broken server or a proxy gives it, for the SDK's own callbacks.
     */
    protected static okhttp3.Response reply(int code, String contentType, String body) {
        // Response.Builder requires a request, a protocol, a code and a message, so one is built
        // here; nothing is sent.
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:9003/").build();
        // Callers choose the code, content type and body to imitate a broken reply; the message is
        // always "status".
        return new okhttp3.Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1).code(code).message("status")
                .body(okhttp3.ResponseBody.create(okhttp3.MediaType.parse(contentType), body)).build();
    }

    /**
     * The one notification in the shade: its title, progress and text.
     */
    protected String notification() {
        List<Notification> all = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Fails unless exactly one notification is posted, which also catches duplicates or stale
        // ones.
        assertEquals(1, all.size());
        Bundle extras = all.get(0).extras;
        // Also checks that the small icon is the app's own launcher icon.
        assertEquals(context.getApplicationInfo().icon, all.get(0).getSmallIcon().getResId());
        // Joins title, progress and text: title T at 40 with text X gives "T 40% X". A missing
        // title or text prints as null, and missing progress prints as 0.
        return extras.getCharSequence(Notification.EXTRA_TITLE) + " " + extras.getInt(Notification.EXTRA_PROGRESS) + "% "
                + extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /**
     * The app as the start launches it; the permission request it answered is taken off the queue.
     */
    @SuppressWarnings("unchecked")
    protected AppActivity launch() throws RuntimeException {
        // StartApp.launch returns a controller without a type argument, hence the unchecked cast.
        controller = (ActivityController<AppActivity>) StartApp.launch();
        AppActivity activity = controller.get();
        // Pops every queued started-activity intent, so later checks of started activities see
        // only what the test itself causes.
        while (shadowOf(activity.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
        return activity;
    }
}
