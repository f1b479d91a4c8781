/*
 * Checks the SDK's startup against the local server and whether each reporting path passes the
 * server's signature check. The ad ids and counts asserted come from the server's data files, so
 * changing those files means updating these expectations.
 */
package com.galmelor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.brasaren.api.bean.AdvInfo;
import com.brasaren.api.hrsdk;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import adv.cache.AdvCache;
import adv.report.AdvReporter;
import adv.report.EventTracker;
import backend.AdServer;

/**
 * hrsdk.init against the backend stand-in, and each reporting client signing as the server checks
 * (UpUtil's, through TsCall.sendHrUserData, in EventsTest).
 */
public class BackendTest extends AppTestBase {
    @Test
    public void initFillsTheAdCacheAndItsFlags() {
        // Confirms the per-test reset: the SDK must not be initialised before launch.
        assertTrue(!hrsdk.getInstance().IsInit());
        // The assertions below need init's requests to have finished by the time launch returns.
        launch();
        AdvCache cache = AdvCache.getInstance();
        assertTrue(hrsdk.getInstance().IsInit());
        // Lists are compared by ad id in server order; rewardIds is already a list of strings.
        assertEquals(Arrays.asList("ad1001", "ad1002"), ids(cache.bannerAdvs));
        assertEquals(Arrays.asList("ad1003", "ad1004"), ids(cache.advInfos));
        assertEquals(Arrays.asList("ad1005", "ad1006"), ids(cache.interstitialAdvs));
        assertEquals(Arrays.asList("ad1007"), ids(cache.fullScreenAdvs));
        assertEquals(Arrays.asList("ad1008", "ad1009"), cache.rewardIds);
        // Each flag list holds one true per ad of its type; two interstitials, for example, give
        // [true, true].
        assertEquals(Arrays.asList(true, true), AdvCache.moreGameFlags);
        assertEquals(Arrays.asList(true, true), AdvCache.advType2Flags);
        assertEquals(Arrays.asList(true, true), AdvCache.gameListFlags);
        assertEquals(Arrays.asList(true, true), AdvCache.interstitialFlags);
        assertEquals(Arrays.asList(true), AdvCache.fullScreenFlags);
        // A null icon path would throw NullPointerException here rather than fail the assertion.
        for (AdvInfo ad : cache.bannerAdvs) {
            assertTrue(ad.getIconPath().length() > 0 && ad.getBigIconPath().length() > 0);
        }
    }

    @Test
    public void eachReportingClientIsAccepted() {
        launch();
        // This report carries event 1 and no name, and the server records it without a game
        // parameter.
        AdvReporter.reportEvent(context, "1005", "ad1005", null, 1, "疯狂赛车");
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", "1001");
        params.put("advId", "ad1001");
        params.put("event", 4);
        params.put("name", "星际跑酷");
        // Event 4 with a name is recorded with a game parameter, which tells the two reports apart
        // below.
        AdvReporter.reportWithParams(context, params);
        HashMap<String, Object> event = new HashMap<>();
        event.put("event_type", "level");
        EventTracker.getInstance().reportDataCenterEvent(context, event);
        // The hits are read only after settling, because the reports are still in flight until
        // then.
        settle();
        List<AdServer.Hit> records = server.hits("/advertisement/addRecord");
        // Three hits means the event-3 guid record from launch plus the two reports above.
        assertEquals(3, records.size());
        for (AdServer.Hit hit : records) {
            assertEquals(hit.toString(), AdServer.OK, hit.code);
        }
        assertTrue(records.stream().anyMatch(h -> "1".equals(h.params.get("event")) && !h.params.containsKey("game")));
        assertTrue(records.stream().anyMatch(h -> "4".equals(h.params.get("event")) && h.params.containsKey("game")));
        // The datacenter hits also include launch's own events, and every one must be accepted.
        for (AdServer.Hit hit : server.hits("/datacenter/event")) {
            assertEquals(hit.toString(), AdServer.OK, hit.code);
        }
    }

    @Test
    public void aWrongAppKeyIsRefused() throws Exception {
        launch();
        // metaData is replaced in the shadow package info, so from here on the app reads HRAppKey
        // as another_key.
        Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
        metaData.putString("HRAppKey", "another_key");
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        AdvReporter.reportEvent(context, "1005", "ad1005", null, 1, "疯狂赛车");
        settle();
        List<AdServer.Hit> records = server.hits("/advertisement/addRecord");
        // Only the newest hit is checked, because the records launch sent were signed with the
        // correct key.
        assertEquals(AdServer.BAD_SIGN, records.get(records.size() - 1).code);
    }

    /**
     * Maps ads to their ids, keeping the list order.
     */
    private static List<String> ids(List<AdvInfo> ads) {
        return Arrays.asList(ads.stream().map(AdvInfo::getAdvId).toArray(String[]::new));
    }
}
