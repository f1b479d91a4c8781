/*
 * Builds a heartbeat event: event_type "xintiao", with value "0" on the first tick and "10" on
 * every later report.
 */
package adv.report;

import java.util.HashMap;

public class XintiaoEventMap extends HashMap<String, Object> {

    public final TickTask tickTask;
    public XintiaoEventMap(TickTask tickTask) {
        this.tickTask = tickTask;

        put("event_type", "xintiao");
        put("value", tickTask.listener.tracker.tickCount == 1 ? "0" : "10");
    }
}
