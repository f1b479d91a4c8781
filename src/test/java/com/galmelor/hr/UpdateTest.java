/*
 * Covers the update check that hrsdk.init runs at launch. The server's update.json entry for
 * com.galmelor.hr is edited before launch to offer 1.0.3, optionally forced. The tests then check
 * the prompt, the DownloadService its button asks for, the progress and notification, and the
 * install intent. The game hears the outcome through strings in
 * Cocos2dxJavascriptJavaBridge.evaluated: '0' when an update is found, '1' when there is none.
 */
package com.galmelor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.brasaren.api.SdkIO.service.DownloadService;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.update.ui.UpdateDialog;
import backend.AdServer;

/**
 * The update check hrsdk.init starts, the prompt, the download service and the install.
 */
public class UpdateTest extends AppTestBase {
    private AppActivity app;

    private UpdateDialog launchWithUpdate() {
        // Must be edited before launch, because the check runs during it. The server answers a
        // deep copy of this object on each request, so the edit counts from the next request.
        server.update.getAsJsonObject("com.galmelor.hr").addProperty("version", "1.0.3");
        app = launch();
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.contains("cc.AnysdkMgr.forceUpdateCallBack('0')"));
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 1.0.3", MoreGamesTest.texts(dialog.getWindow().getDecorView()).get(0));
        return dialog;
    }

    /**
     * Starts the service the update button asked for, as Android would, and waits for the download.
     */
    private void download(UpdateDialog dialog) {
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 20000;
        while (dialog.apkFile == null && System.currentTimeMillis() < end) {
            settle();
        }
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() {
        UpdateDialog dialog = launchWithUpdate();
        assertEquals(View.VISIBLE, dialog.findViewById(id("hrsdk_ib_close")).getVisibility());
        dialog.confirmButton.performClick();
        download(dialog);
        // The expected name joins the package and the version with its dots removed: 1.0.3 gives
        // com.galmelor.hr_103.apk.
        assertEquals(new File(context.getCacheDir(), "com.galmelor.hr_103.apk"), dialog.apkFile);
        assertEquals(100, dialog.progressBar.progress);
        assertEquals("1.0.3 100% 下载完成", notification());
        // A release outside the window's bounds cancels a dialog that isn't forced.
        dialog.onTouchEvent(outside());
        assertFalse(dialog.isShowing());
        Intent install = shadowOf(app.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is handed over through a content URI under the app's FileProvider authority.
        assertEquals("com.galmelor.hr.hrFileProvider", install.getData().getAuthority());
    }

    @Test
    public void anEqualVersionOnlyCallsBack() {
        launch();
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.contains("cc.AnysdkMgr.forceUpdateCallBack('1')"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aForcedUpdateKeepsTheDialogAndInstallsFromItsButton() {
        server.update.getAsJsonObject("com.galmelor.hr").addProperty("level", 1);
        UpdateDialog dialog = launchWithUpdate();
        assertEquals(View.GONE, dialog.findViewById(id("hrsdk_ib_close")).getVisibility());
        // Both down and up are sent, because a dialog acts on back when the key is released.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialog.onTouchEvent(outside());
        assertTrue(dialog.isShowing());
        dialog.confirmButton.performClick();
        // While the download runs, the button is disabled and shows the background-download text.
        // When it is done, the button is enabled again with the install text.
        assertFalse(dialog.confirmButton.isEnabled());
        assertEquals("后台下载中…", dialog.confirmButton.getText().toString());
        download(dialog);
        assertEquals("点击安装", dialog.confirmButton.getText().toString());
        assertTrue(dialog.confirmButton.isEnabled());
        // Discards the install intent started when the download finished, so the next one read is
        // the one the button click starts.
        shadowOf(app.getApplication()).getNextStartedActivity();
        dialog.confirmButton.performClick();
        assertEquals("application/vnd.android.package-archive", shadowOf(app.getApplication()).getNextStartedActivity().getType());
    }

    @Test
    public void aFailedCheckIsReported() throws Exception {
        // Stopping the server before launch makes the check fail. A new server on the same folder
        // is then stored in server, so the field points at a running server again.
        server.stop();
        launch();
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.contains("cc.AnysdkMgr.checkUpdateFailedCB()"));
        server = AdServer.start(new File("stubs/backend"));
    }

    private static MotionEvent outside() {
        // obtain(downTime, eventTime, action, x, y, metaState) gives an ACTION_UP at (-100, -100),
        // left of and above the window.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -100, -100, 0);
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
