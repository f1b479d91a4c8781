/*
 * Runs the reward-video flow the way a player meets it. AdvManager loads and shows an ad, the
 * screen that the show asks for is built from its intent, and the clock is moved until the clip
 * ends. The tests then check the download dialog, its delayed close button, the install intent and
 * the server's records. Every test calls launch() first because loadAndShow hands the field app to
 * AdvManager. The listener turns callbacks into strings, so a whole sequence is compared in one
 * assertion.
 */
package com.galmelor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brasaren.api.util.FileUtil;
import com.brasaren.api.util.MD5Util;
import com.brasaren.api.video.HRRewardFullScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

import ads.gamepromo.ui.AdvManager;
import ads.gamepromo.ui.RewardVideoAdvLoader;
import app.reward.dialog.RewardDownloadDialog;

/**
 * AdvManager.loadRewardVideo / showRewardVideo, the reward screen and its download dialog.
 */
public class RewardVideoTest extends AppTestBase {
    /**
     * JUnit makes a new test object for each test, so the events list always starts empty.
     */
    private final Listeners.Reward listener = new Listeners.Reward();
    private AppActivity app;

    /**
     * Set by loadAndShow to the screen it built most recently, so a test can take that screen
     * through pause, stop and resume.
     */
    private ActivityController<HRRewardFullScreenActivity> screenController;

    /**
     * Settles between load and show so the load reply has arrived before show runs. Under
     * Robolectric the show only records the started intent. The method therefore checks that the
     * intent resolves to HRRewardFullScreenActivity and builds that activity itself with setup(),
     * which takes it to resumed.
     */
    private HRRewardFullScreenActivity loadAndShow() {
        AdvManager.loadRewardVideo(app, listener);
        settle();
        AdvManager.showRewardVideo(app, listener);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HRRewardFullScreenActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        screenController = Robolectric.buildActivity(HRRewardFullScreenActivity.class, intent).setup();
        HRRewardFullScreenActivity screen = screenController.get();
        settle();
        return screen;
    }

    /**
     * Moves the clock 15 s and then 300 ms before looking the dialog up by its tag.
     * leavingRightAfterTheEndShowsTheDialogOnReturn stops the screen between these same two steps.
     */
    private RewardDownloadDialog playToTheEnd(HRRewardFullScreenActivity screen) {
        advance(15000);
        advance(300);
        RewardDownloadDialog dialog = (RewardDownloadDialog) screen.getSupportFragmentManager().findFragmentByTag("VideoDialogFragment");
        assertNotNull(dialog);
        return dialog;
    }

    @Test
    public void loadShowPlayAndCloseThroughTheDialog() {
        app = launch();
        HRRewardFullScreenActivity screen = loadAndShow();
        assertEquals("[loaded ad1008, start]", listener.events.toString());
        assertTrue(screen.adView.videoView.isPlaying());
        RewardDownloadDialog dialog = playToTheEnd(screen);
        assertEquals("end", listener.events.get(2));
        assertNotNull(dialog.blurHelper.blurView);
        View close = dialog.getView().findViewById(dialog.closeViewId);
        // The close view is hidden when the dialog appears and becomes visible after 3000 ms more.
        assertEquals(View.INVISIBLE, close.getVisibility());
        advance(3000);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals("[loaded ad1008, start, end, closed]", listener.events.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDialogDownloadsAndInstallsTheGame() {
        app = launch();
        RewardDownloadDialog dialog = playToTheEnd(loadAndShow());
        dialog.getView().findViewById(dialog.downloadBtnId).performClick();
        settle();
        Intent install = shadowOf(app.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Counts only records whose advId is ad1008, so reports for other ads don't change the
        // expected two.
        assertEquals(2, server.hits("/advertisement/addRecord").stream().filter(h -> "ad1008".equals(h.params.get("advId"))).count());
    }

    @Test
    public void aDownloadWithNoAddressDoesNothing() {
        app = launch();
        RewardDownloadDialog dialog = playToTheEnd(loadAndShow());
        dialog.adInfo.url = null;
        dialog.getView().findViewById(dialog.downloadBtnId).performClick();
        settle();
        assertEquals(null, shadowOf(app.getApplication()).getNextStartedActivity());
    }

    @Test
    public void leavingRightAfterTheEndShowsTheDialogOnReturn() {
        app = launch();
        HRRewardFullScreenActivity screen = loadAndShow();
        advance(15000);
        // The screen is stopped after 15 s, before the extra 300 ms that brings the dialog, and
        // resumed afterwards. The dialog must still be attached and showing.
        screenController.pause().stop();
        advance(300);
        screenController.restart().resume();
        RewardDownloadDialog dialog = (RewardDownloadDialog) screen.getSupportFragmentManager().findFragmentByTag("VideoDialogFragment");
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void anUnreadableAdReplyIsALoadFailure() throws IOException {
        app = launch();
        // Feeds the loader a 502 HTML reply directly, with no call object. The assertion message
        // is the whole event list, so a failure shows what came instead.
        new RewardVideoAdvLoader(listener, app).onResponse(null, reply(502, "text/html", "<html>Bad Gateway</html>"));
        assertTrue(listener.events.toString(), listener.events.get(0).startsWith("loadFailed "));
    }

    @Test
    public void aVideoThatCannotBeOpenedIsAPlayFailure() {
        app = launch();
        // The cached file lives in the hrRewardVideo cache folder and is named by the MD5 of the
        // eighth hr_official ad's md5 value. Registering an IOException for that path makes the
        // player fail to open it.
        String md5 = server.ads.getAsJsonArray("hr_official").get(7).getAsJsonObject().get("md5").getAsString();
        File video = new File(FileUtil.getCacheDir(context, "hrRewardVideo"), MD5Util.getStrMD5(md5));
        ShadowMediaPlayer.addException(DataSource.toDataSource(video.getPath()), new IOException("unreadable"));
        HRRewardFullScreenActivity screen = loadAndShow();
        // The failure event takes the place of start, and the screen's switch view is shown so the
        // player can leave.
        assertEquals("[loaded ad1008, failed what:1,extra:-1004]", listener.events.toString());
        int close = context.getResources().getIdentifier("hrsdk_rewardvideo_switch", "id", context.getPackageName());
        assertEquals(View.VISIBLE, screen.findViewById(close).getVisibility());
    }

    @Test
    public void theNextShowPlaysTheNextAdUntilAllWerePlayed() {
        app = launch();
        loadAndShow().finish();
        HRRewardFullScreenActivity second = loadAndShow();
        // Each show moves on to another ad: the second show plays the g9 game's ad. A third show
        // finds none left and fails with the message below instead of starting over.
        assertEquals("com.example.hrgame.g9", second.adView.adInfo.packageName);
        AdvManager.showRewardVideo(app, listener);
        assertEquals("failed 已经播放完广告，并且不循环播放", listener.events.get(listener.events.size() - 1));
    }
}
