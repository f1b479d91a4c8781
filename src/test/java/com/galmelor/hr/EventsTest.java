/*
 * Launches the app against the local server and checks the recorded hits: the startup special
 * events and guid record, heartbeat timing on the looper's virtual clock, and the TsCall methods
 * the game calls. The types and values helpers read datacenter event parameters for most
 * assertions.
 */
package com.galmelor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brasaren.api.hrsdk;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import backend.AdServer;

/**
 * What hrsdk.init reports at start, the heartbeat, and the game's own events and user data.
 */
public class EventsTest extends AppTestBase {
    @Test
    public void startUpEventsReachTheServer() {
        launch();
        String guid = hrsdk.getInstance().getGUID();
        // Sorted so the two startup events compare equal whatever order they were sent in.
        List<String> special = server.hits("/event/special").stream().map(h -> h.params.get("event")).sorted().collect(Collectors.toList());
        assertEquals("[AppLaunchEvent, initCallBack]", special.toString());
        // Only the first special hit is checked for the guid inside its info.
        assertTrue(server.hits("/event/special").get(0).params.get("info").contains(guid));
        // The first addRecord after launch is the guid report, with event 3.
        AdServer.Hit guidRecord = server.hits("/advertisement/addRecord").get(0);
        assertEquals("3", guidRecord.params.get("event"));
        assertEquals(guid, guidRecord.params.get("guid"));
        assertEquals(AdServer.OK, guidRecord.code);
        List<String> types = types();
        assertTrue(types.contains("launch") && types.contains("active"));
        assertTrue(server.hits("/datacenter/event").stream().allMatch(h -> AdServer.OK.equals(h.code) && guid.equals(h.params.get("guid"))));
    }

    @Test
    public void heartbeatAtTheFirstAndTenthTick() {
        launch();
        // Launch alone has already produced one heartbeat, with value 0.
        assertEquals(1, values("xintiao").size());
        assertEquals("0", values("xintiao").get(0));
        // After 8000 ms of looper time there is still one beat; another 1000 ms brings the second,
        // with value 10.
        advance(8000);
        assertEquals(1, values("xintiao").size());
        advance(1000);
        assertEquals("[0, 10]", values("xintiao").toString());
        // Once window focus is lost, 20000 ms passes without another beat.
        controller.windowFocusChanged(false);
        advance(20000);
        assertEquals(2, values("xintiao").size());
    }

    @Test
    public void levelEventCarriesTheBaseData() {
        launch();
        // Base data is set before the level event so that the openid and register time are
        // attached to it.
        TsCall.set_base_data_hr("openid_7", "20260315");
        TsCall.sendHrLVEvent("lv_1", "level", "pass", "12");
        settle();
        AdServer.Hit hit = server.hits("/datacenter/event").stream().filter(h -> "lv_1".equals(h.params.get("event_id"))).findFirst().get();
        assertEquals(AdServer.OK, hit.code);
        assertEquals("openid_7", hit.params.get("openid"));
        assertEquals("20260315", hit.params.get("user_register_time"));
        // channel is not an argument of the event call; it arrives with the hit anyway.
        assertEquals("hr_official", hit.params.get("channel"));
        assertEquals("12", hit.params.get("value"));
    }

    @Test
    public void userDataNeedsTheOpenid() {
        launch();
        // Without an openid no update is sent, even after settling.
        TsCall.sendHrUserData("user_1", "玩家", "3");
        settle();
        assertEquals(0, server.hits("/api/v1/update").size());
        TsCall.set_base_data_hr("openid_1", "20260101");
        // The nickname's & and = must survive inside the datas JSON instead of splitting into
        // separate form fields.
        TsCall.sendHrUserData("user_1", "Tom & Jerry=2", "3");
        AdServer.Hit hit = server.hits("/api/v1/update").get(0);
        assertEquals(AdServer.OK, hit.code);
        assertEquals("openid_1", hit.params.get("openid"));
        assertTrue(hit.params.get("datas").contains("\"nickname\":\"Tom & Jerry=2\""));
    }

    /**
     * The event_type of every datacenter hit, in the order the hits were recorded.
     */
    private List<String> types() {
        return server.hits("/datacenter/event").stream().map(h -> h.params.get("event_type")).collect(Collectors.toList());
    }

    /**
     * The value of every datacenter hit of one event type, in the order the hits were recorded.
     */
    private List<String> values(String type) {
        return server.hits("/datacenter/event").stream().filter(h -> type.equals(h.params.get("event_type")))
                .map(h -> h.params.get("value")).collect(Collectors.toList());
    }
}
