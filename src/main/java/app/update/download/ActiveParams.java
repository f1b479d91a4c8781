/*
 * Event map that carries only event_type, set to active, and no cache_guid.
 */
package app.update.download;

import java.util.HashMap;

public final class ActiveParams extends HashMap<String, Object> {

    public ActiveParams() {
        put("event_type", "active");
    }
}
