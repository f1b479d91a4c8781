/*
 * Checks the SDK basics that AppActivity's start sets up: the GUID surviving a new hrsdk object,
 * and game values from TsCall being copied into data-center events that pass the server's sign
 * check. It also checks MD5 matching of cached videos and interstitial ids in AdvPreferences being
 * used up one per show. The MD5 and IMEI tests don't launch the app and work on context alone.
 */
package com.galmelor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brasaren.api.hrsdk;
import com.brasaren.api.util.DeviceUtil;
import com.brasaren.api.util.FileUtil;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import ads.gamepromo.ui.AdvManager;
import adv.storage.prefs.AdvPreferences;
import backend.AdServer;

/**
 * The SDK's foundation as the app joins it: hrsdk.init from AppActivity, the values the game sets,
 * the cache checks and the preferences AdvManager keeps.
 */
public class SdkFoundationTest extends AppTestBase {
    @Test
    public void guidStaysTheSameAcrossStarts() {
        AppActivity activity = launch();
        String guid = hrsdk.getInstance().getGUID();
        assertEquals(36, guid.length());
        // Clearing the instance makes the next getInstance().init run as on a fresh start, so a
        // matching GUID must come from what the first start stored. Only the length of 36 is
        // checked above, not the form.
        hrsdk.instance = null;
        hrsdk.getInstance().init(activity);
        assertEquals(guid, hrsdk.getInstance().getGUID());
        assertEquals(guid, TsCall.getHrGuid());
    }

    @Test
    public void valuesTheGameSetsReachTheDataCenterEvent() {
        launch();
        TsCall.set_channel_hr("channel_x");
        TsCall.set_openid_hr("openid_1");
        TsCall.set_user_register_time_hr("20260101");
        HashMap<String, Object> map = new HashMap<>();
        map.put("event_type", "level");
        // The caller's map is filled in place with channel, openid, register time and guid, as the
        // next asserts show.
        hrsdk.getInstance().sendHRDataCenterEvent(map);
        assertEquals("channel_x", map.get("channel"));
        assertEquals("openid_1", map.get("openid"));
        assertEquals("20260101", map.get("user_register_time"));
        assertEquals(hrsdk.getInstance().getGUID(), map.get("guid"));
        settle();
        AdServer.Hit hit = last("/datacenter/event");
        assertEquals("openid_1", hit.params.get("openid"));
        // OK means the server's MD5 over the sent values plus the dataCenter key matched the
        // client's sign.
        assertEquals(AdServer.OK, hit.code);
    }

    @Test
    public void cachedVideoIsCheckedByItsMd5() throws Exception {
        File file = new File(FileUtil.getCacheDir(context, "hrFullScreenVideo"), "v");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("video".getBytes());
        }
        // The expected hash is upper-cased, so the match must ignore case. A different hash and a
        // missing file both give false.
        assertTrue(FileUtil.checkLocalVideoIsExistByMD5(com.brasaren.api.util.MD5Util.getStrMD5("video").toUpperCase(), file));
        assertFalse(FileUtil.checkLocalVideoIsExistByMD5("0cc175b9c0f1b6a831c399e269772661", file));
        assertFalse(FileUtil.checkLocalVideoIsExistByMD5(com.brasaren.api.util.MD5Util.getStrMD5("video"), new File(file.getPath() + ".missing")));
    }

    @Test
    public void interstitialIdsArePoppedFromThePreferences() {
        launch();
        AdvManager.loadInterstitial(AppActivity.activity, new Listeners.Interstitial());
        settle();
        AdvPreferences preferences = new AdvPreferences(context, "hrsdk");
        // The loaded ids sit under interstitialAdvId as a comma list, and each show takes the
        // first one off: ad1005,ad1006, then ad1006, then no key at all, which get reports as the
        // default. The third show, with nothing left, fails.
        assertEquals("ad1005,ad1006", preferences.get("interstitialAdvId", "_default_"));
        Listeners.Interstitial listener = new Listeners.Interstitial();
        AdvManager.showInterstitial(AppActivity.activity, listener);
        assertEquals("ad1006", preferences.get("interstitialAdvId", "_default_"));
        AdvManager.showInterstitial(AppActivity.activity, listener);
        assertEquals("_default_", preferences.get("interstitialAdvId", "_default_"));
        AdvManager.showInterstitial(AppActivity.activity, listener);
        assertEquals("[show, show, showFailed 暂无广告]", listener.events.toString());
    }

    @Test
    public void imeiNeedsThePhoneStatePermission() {
        // This test grants no phone-state permission, so no IMEI is read.
        assertNull(DeviceUtil.getImei(context));
    }

    /**
     * Newest hit on a path. With no hit, get(-1) throws IndexOutOfBoundsException.
     */
    private AdServer.Hit last(String path) {
        java.util.List<AdServer.Hit> hits = server.hits(path);
        return hits.get(hits.size() - 1);
    }
}
