/*
 * Runs the interstitial ad against the test backend: load two ads, show the screen, click,
 * download and install an APK, and close, plus the wrong checksum, multi-read image, missing
 * checksum and no-ad paths. show() turns the intent started by showInterstitial into a live
 * HRInterstitialActivity, events() reads back the successful addRecord hits for one ad, and
 * sorted() orders the listener's events without touching them. The two loaded events can arrive in
 * either order, so they are sorted before comparison. Tests that alter ads reach into
 * AdvCache.getInstance().interstitialAdvs between load and show, so the altered fields are the
 * ones the screen then uses.
 */
package com.galmelor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brasaren.api.Interstitial.HRInterstitialActivity;
import com.brasaren.api.bean.AdvInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ads.gamepromo.ui.AdvManager;
import adv.cache.AdvCache;
import backend.AdServer;

/**
 * AdvManager.loadInterstitial / showInterstitial and the interstitial screen, against the backend.
 */
public class InterstitialTest extends AppTestBase {
    private final Listeners.Interstitial listener = new Listeners.Interstitial();

    /**
     * If showInterstitial started nothing, the intent is null and the built activity has no ad to
     * show, so callers load first.
     */
    private HRInterstitialActivity show(AppActivity app) {
        AdvManager.showInterstitial(app, listener);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(HRInterstitialActivity.class, intent).setup().get();
    }

    @Test
    public void loadShowDownloadInstallAndClose() {
        AppActivity app = launch();
        AdvManager.loadInterstitial(app, listener);
        settle();
        assertEquals("[loaded ad1005, loaded ad1006]", sorted(listener.events).toString());
        HRInterstitialActivity screen = show(app);
        assertEquals("show", last());
        assertEquals("疯狂赛车", ((TextView) screen.findViewById(id("hrsdk_interstitial_name"))).getText().toString());
        assertEquals("极速漂移，燃爆赛道", ((TextView) screen.findViewById(id("hrsdk_interstitial_introduce"))).getText().toString());
        screen.mainLayout.performClick();
        assertEquals("clicked", last());

        assertEquals("立即下载", screen.downloadButton.getText().toString());
        List<String> texts = new ArrayList<>();
        // Every text set on the button during the download is recorded, so an intermediate
        // progress text can be checked even after the final text replaces it.
        screen.downloadButton.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { texts.add(s.toString()); }
            public void afterTextChanged(android.text.Editable s) { }
        });
        screen.downloadButton.performClick();
        settle();
        // Requires at least the 15% progress text on the way and the install text last; the list
        // itself is the failure message.
        assertTrue(texts.toString(), texts.contains("下载中 15%") && texts.get(texts.size() - 1).equals("立即安装"));
        Intent install = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's URI must come from the app's file provider authority rather than a
        // plain file path.
        assertEquals("com.galmelor.hr.hrFileProvider", install.getData().getAuthority());
        // Two successful records for ad1005, events 1 then 2, both carrying plan1005 and the game
        // name.
        assertEquals("[1 plan1005 疯狂赛车, 2 plan1005 疯狂赛车]", events("ad1005").toString());

        screen.closeButton.performClick();
        assertEquals("closed", last());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongMd5DeletesTheApkAndOffersTheDownloadAgain() {
        AppActivity app = launch();
        AdvManager.loadInterstitial(app, listener);
        settle();
        // Every cached ad gets a checksum that won't match the download, so the finished APK fails
        // the check.
        for (AdvInfo ad : AdvCache.getInstance().interstitialAdvs) {
            ad.md5 = "0123456789abcdef0123456789abcdef";
        }
        HRInterstitialActivity screen = show(app);
        screen.downloadButton.performClick();
        settle();
        // On a mismatch the APK is deleted, the button returns to its download text and stays
        // enabled, no install starts, and only event 1 is recorded.
        assertFalse(screen.apkFile.exists());
        assertEquals("立即下载", screen.downloadButton.getText().toString());
        assertTrue(screen.downloadButton.isEnabled());
        assertEquals(null, shadowOf(screen.getApplication()).getNextStartedActivity());
        assertEquals("[1 plan1005 疯狂赛车]", events("ad1005").toString());
    }

    @Test
    public void aPictureInSeveralReadsIsLoadedOnceWhole() {
        AppActivity app = launch();
        for (AdvInfo ad : AdvCache.getInstance().interstitialAdvs) {
            // Both ads' big icon is pointed at a larger file, so the image has to be assembled
            // from several reads before the load counts as done.
            ad.bigIcon = "http://127.0.0.1:9003/files/ad_video.mp4"; // 3 KB, read 1 KB at a time
        }
        AdvManager.loadInterstitial(app, listener);
        settle();
        assertEquals("[loaded ad1005, loaded ad1006]", sorted(listener.events).toString());
    }

    @Test
    public void adsWithoutAChecksumEachHaveTheirOwnApk() {
        AppActivity app = launch();
        AdvManager.loadInterstitial(app, listener);
        settle();
        // With no checksum, the APK from the first show must not make the second show offer an
        // install.
        for (AdvInfo ad : AdvCache.getInstance().interstitialAdvs) {
            ad.md5 = null;
        }
        HRInterstitialActivity first = show(app);
        first.downloadButton.performClick();
        settle();
        assertTrue(first.apkFile.exists());
        assertEquals("立即下载", show(app).downloadButton.getText().toString());
    }

    @Test
    public void flagsUpWithNoAdsIsALoadFailure() {
        // With the flag set and nothing cached the load fails synchronously, so no launch() or
        // settle() is needed.
        AdvCache.interstitialFlags.add(true);
        AdvManager.loadInterstitial(context, listener);
        assertEquals("[loadFailed 已经加载完所有广告]", listener.events.toString());
    }

    @Test
    public void showWithNothingLoadedFails() {
        AppActivity app = launch();
        AdvManager.showInterstitial(app, listener);
        // Showing with nothing loaded reports a show failure and must not start the interstitial
        // activity.
        assertEquals("[showFailed 暂无广告]", listener.events.toString());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    private String last() {
        return listener.events.get(listener.events.size() - 1);
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * Only hits the server answered with AdServer.OK count; each becomes "event planId name", for
     * example "1 plan1005 疯狂赛车".
     */
    private List<String> events(String advId) {
        List<String> events = new ArrayList<>();
        for (AdServer.Hit hit : server.hits("/advertisement/addRecord")) {
            if (advId.equals(hit.params.get("advId")) && AdServer.OK.equals(hit.code)) {
                events.add(hit.params.get("event") + " " + hit.params.get("planId") + " " + hit.params.get("name"));
            }
        }
        return events;
    }

    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        java.util.Collections.sort(copy);
        return copy;
    }
}
