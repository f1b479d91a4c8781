/*
 * Drives the full-screen video ad through load, show, playback, click, mute and close with
 * Robolectric, checking the listener's event log, the screen's views and the addRecord hits the
 * test server received. loadAndShow() is the shared path: it launches the host activity, loads,
 * confirms a single loaded event, then builds the video activity from the intent that
 * showFullScreenVideo started, so each test begins with the video already playing. The failure
 * tests cover a player error, a video URL the server answers with 404, and a load with the flags
 * set but no ads cached. id() resolves views and drawables by name at run time through
 * getIdentifier.
 */
package com.galmelor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.brasaren.api.video.HRFullScreenVideoActivity;
import com.brasaren.api.video.view.HRFullScreenVideoAdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ads.gamepromo.ui.AdvManager;
import adv.cache.AdvCache;

/**
 * AdvManager.loadFullScreenVideo / showFullScreenVideo and the full-screen video screen.
 */
public class FullScreenVideoTest extends AppTestBase {
    /**
     * One listener per test instance; its events list is what every assertion reads, so indexes
     * such as get(2) and get(4) depend on load, start, click, end and close arriving in that
     * order.
     */
    private final Listeners.FullScreen listener = new Listeners.FullScreen();

    /**
     * Fails before showing unless the load produced exactly one loaded event, for ad1007, so every
     * caller starts from the same ad.
     */
    private HRFullScreenVideoActivity loadAndShow() {
        AppActivity app = launch();
        AdvManager.loadFullScreenVideo(app, listener);
        settle();
        assertEquals("[loaded ad1007]", listener.events.toString());
        AdvManager.showFullScreenVideo(app, listener);
        // The started intent is resolved through the package manager to prove it targets the video
        // activity before Robolectric builds that activity from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HRFullScreenVideoActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        HRFullScreenVideoActivity screen = Robolectric.buildActivity(HRFullScreenVideoActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    @Test
    public void loadShowClickAndCloseAfterCloseTime() {
        HRFullScreenVideoActivity screen = loadAndShow();
        HRFullScreenVideoAdView adView = screen.adView;
        assertEquals("[loaded ad1007, start]", listener.events.toString());
        assertTrue(adView.videoView.isPlaying());
        View close = screen.findViewById(id("hrsdk_fullscreenvideo_switch"));
        View bottom = screen.findViewById(id("hrsdk_fullscreenvideo_bottom_layout"));
        // Worked timeline: after 1 s the skip text reads 14s and the close switch is still gone; 4
        // s more (5 s in) make it visible, and 11 s more (16 s in) bring the end event.
        advance(1000);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals("海岛大亨", ((TextView) screen.findViewById(id("hrsdk_fullscreenvideo_bottom_gameName"))).getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        assertEquals("14s", adView.skipText.getText().toString());

        adView.downloadText.performClick();
        settle();
        assertEquals("clicked", listener.events.get(2));
        Intent install = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The click must leave exactly two addRecord hits carrying this ad's id, plan id and game
        // name together.
        assertEquals(2, server.hits("/advertisement/addRecord").stream().filter(h -> "ad1007".equals(h.params.get("advId"))
                && "plan1007".equals(h.params.get("planId")) && "海岛大亨".equals(h.params.get("name"))).count());

        advance(4000);
        assertEquals(View.VISIBLE, close.getVisibility());
        advance(11000);
        assertEquals("[loaded ad1007, start, clicked, end]", listener.events.toString());
        close.performClick();
        assertEquals("closed", listener.events.get(4));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void volumeSwitchMutesAndUnmutes() {
        HRFullScreenVideoActivity screen = loadAndShow();
        HRFullScreenVideoAdView adView = screen.adView;
        MediaPlayer player = adView.videoView.player;
        adView.volumeIcon.performClick();
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0);
        assertEquals(id("hrsdk_fullscreen_video_volume_off", "drawable"), shadowOf(adView.volumeIcon.getDrawable()).getCreatedFromResId());
        adView.volumeIcon.performClick();
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0);
        assertEquals(id("hrsdk_fullscreen_video_volume_up", "drawable"), shadowOf(adView.volumeIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPlayerErrorIsAPlayFailure() {
        HRFullScreenVideoActivity screen = loadAndShow();
        // MEDIA_ERROR_SERVER_DIED is 100, so the failure message reads what:100,extra:7, and the
        // close switch is shown so the screen can still be left.
        shadowOf(screen.adView.videoView.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 7);
        assertEquals("failed what:100,extra:7", listener.events.get(2));
        assertEquals(View.VISIBLE, screen.findViewById(id("hrsdk_fullscreenvideo_switch")).getVisibility());
    }

    @Test
    public void aMissingVideoIsALoadFailure() {
        // Points the seventh ad of the hr_official list at a file the server doesn't have, so the
        // download answers 404 and the load fails with that code and message.
        server.ads.getAsJsonArray("hr_official").get(6).getAsJsonObject().addProperty("videosUrl", "http://127.0.0.1:9003/files/gone.mp4");
        AdvManager.loadFullScreenVideo(launch(), listener);
        settle();
        assertEquals("[loadFailed code : 404,msg : Not Found]", listener.events.toString());
    }

    @Test
    public void flagsUpWithNoAdsIsALoadFailure() {
        // With the flag set and nothing cached the load fails at once, which is why this test
        // needs neither launch() nor settle().
        AdvCache.fullScreenFlags.add(true);
        AdvManager.loadFullScreenVideo(context, listener);
        assertEquals("[loadFailed 已经加载完所有广告]", listener.events.toString());
    }

    private int id(String name) {
        return id(name, "id");
    }

    /**
     * getIdentifier returns 0 for an unknown name, so a misspelt resource shows up as a null view
     * or a drawable id that doesn't match.
     */
    private int id(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
